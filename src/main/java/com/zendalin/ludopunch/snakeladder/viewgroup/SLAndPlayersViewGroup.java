/*
 * Lays out a cross of eight children: a central current-player view (0), regions 1 to 4 around it,
 * a strip below (5), an ArrowView (6) and a roll-dice layout (7). onMeasure scales the children so
 * the stacked height fits the available height and sizes the group to child 0's width. onLayout
 * centres child 0 and places the others relative to its edges. It positions the arrow next to the
 * region that ArrowView.getArrowPosition names. onMeasure indexes children 0 to 7 whenever any
 * child exists, and onLayout acts only when exactly eight are present.
 */
package com.zendalin.ludopunch.snakeladder.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zendalin.ludopunch.views.ArrowView;

public class SLAndPlayersViewGroup extends ViewGroup {

    public SLAndPlayersViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(getChildCount()>0){
            measureChild(getChildAt(0),widthMeasureSpec,heightMeasureSpec);
            // Regions 1 to 4 get 6.05/15 of the offered width, with the height spec's mode copied
            // into the width spec.
            int childWidthSpec = MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec)*6.05f/15),MeasureSpec.getMode(heightMeasureSpec));
            measureChild(getChildAt(1),childWidthSpec,heightMeasureSpec);
            measureChild(getChildAt(2),childWidthSpec,heightMeasureSpec);
            measureChild(getChildAt(3),childWidthSpec,heightMeasureSpec);
            measureChild(getChildAt(4),childWidthSpec,heightMeasureSpec);
            int sLHeightMaxWithoutMargin = MeasureSpec.getSize(heightMeasureSpec);
            int sLHeight = getChildAt(0).getMeasuredHeight()   + getChildAt(1).getMeasuredHeight() + getChildAt(3).getMeasuredHeight() + getChildAt(5).getMeasuredHeight()  ;
            int sLWidth = getChildAt(0).getMeasuredWidth();
            int diceLayoutHeightMax = MeasureSpec.getSize(heightMeasureSpec+(int)(getChildAt(0).getMeasuredWidth()*0.06f));

            // shrink the width so that the whole stack fits the available height
            if(diceLayoutHeightMax<sLHeight){
                // For example, a height of 900 against a stack of 1200 gives a ratio of 0.75. An
                // offered width of 1080 becomes 810, and the regions get 326 pixels.
                float widthHeightRatio = (float) MeasureSpec.getSize(heightMeasureSpec) / sLHeight;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec)*widthHeightRatio), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),widthMeasureSpec,heightMeasureSpec);
                childWidthSpec = MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec)*6.05f/15),MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec,heightMeasureSpec);
                measureChild(getChildAt(2),childWidthSpec,heightMeasureSpec);
                measureChild(getChildAt(3),childWidthSpec,heightMeasureSpec);
                measureChild(getChildAt(4),childWidthSpec,heightMeasureSpec);
            }

            // Child 5 is measured only after any shrink, using the final region width.
            measureChild(getChildAt(5),childWidthSpec,heightMeasureSpec);



            sLWidth = getChildAt(0).getMeasuredWidth();
            sLHeight = getChildAt(0).getMeasuredHeight()   + getChildAt(1).getMeasuredHeight()  ;
            // The group is as wide as child 0 and as tall as child 0, region 1 and child 5
            // stacked.
            this.setMeasuredDimension(sLWidth, sLHeight+getChildAt(5).getMeasuredHeight());

            // The arrow and the dice layout get 2/15 of the width, including any shrink.
            int childSideWidthSpec = MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec)*2f/15),MeasureSpec.getMode(heightMeasureSpec));
            measureChild(getChildAt(6),childSideWidthSpec,heightMeasureSpec);
            measureChild(getChildAt(7),childSideWidthSpec,heightMeasureSpec);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount()==8){
            int layoutWidth = this.getWidth();
            View displayCurrentPlayerView = getChildAt(0);
            View sR1View = getChildAt(1);
            View sR2View = getChildAt(2);
            View sR3View = getChildAt(3);
            View sR4View = getChildAt(4);
            View sR5View = getChildAt(5);
            ArrowView arrowView = (ArrowView) getChildAt(6);
            View rollDiceLayoutView = getChildAt(7);

            int sR1H = sR1View.getMeasuredHeight();
            int sR5H = sR5View.getMeasuredHeight();
            int iconW = displayCurrentPlayerView.getMeasuredWidth();
            int iconH = displayCurrentPlayerView.getMeasuredHeight();
            // Halving the spare width centres child 0 and gives the left edge shared by regions 1
            // and 5.
            int dX = (layoutWidth-iconW)>>1;
            int startX = dX;
            int dY = 0;

            displayCurrentPlayerView.layout(dX,dY,  dX + iconW, dY + iconH);
            dY += iconH;
            sR1View.layout(dX, dY, dX + sR1View.getMeasuredWidth(), dY + sR1H);
            dY += sR1H;
            sR5View.layout(dX, dY, dX + sR5View.getMeasuredWidth(), dY + sR5H);

            dY = 0;
            // Region 2's bottom sits at y = 0, so it lies wholly above the group's top,
            // left-aligned with child 0.
            sR2View.layout(dX, dY - sR2View.getMeasuredHeight(), dX + sR2View.getMeasuredWidth(), dY);
            dX = dX + displayCurrentPlayerView.getMeasuredWidth();
            // Region 3 also sits above the top, right-aligned with child 0's right edge.
            sR3View.layout(dX - sR3View.getMeasuredWidth(), dY - sR3View.getMeasuredHeight(), dX, dY );
            dX -= sR4View.getMeasuredWidth();
            dY += displayCurrentPlayerView.getMeasuredHeight();
            // Region 4 sits just below child 0, right-aligned, on the same row as region 1.
            sR4View.layout(dX, dY, dX + sR4View.getMeasuredWidth(), dY + sR4View.getMeasuredHeight());

            // getWidth works here because region 1 was laid out above. The dice layout starts at
            // region 1's right edge and is vertically centred on region 1's row.
            dX = startX + sR1View.getWidth();
            dY = displayCurrentPlayerView.getMeasuredHeight();
            dY = dY + (sR1View.getMeasuredHeight()-rollDiceLayoutView.getMeasuredHeight())/2;
            rollDiceLayoutView.layout(dX,dY, dX + rollDiceLayoutView.getMeasuredWidth(), dY + rollDiceLayoutView.getMeasuredHeight());

            // Arrow positions 1 to 4 match regions 1 to 4. Any other value leaves the arrow at its
            // previous layout.
            if(arrowView.getArrowPosition() == 1){
                // Position 1 puts the arrow at the same spot as the dice layout, just right of
                // region 1.
                dX = startX + sR1View.getWidth();
                dY = displayCurrentPlayerView.getMeasuredHeight();
                dY = dY + (sR1View.getMeasuredHeight()-arrowView.getMeasuredHeight())/2;
                arrowView.layout(dX,dY,dX + arrowView.getMeasuredWidth(), dY + arrowView.getMeasuredHeight());
            }
            else if(arrowView.getArrowPosition() == 2){
                dX = startX;
                dX = dX+sR2View.getWidth();
                // The arrow is centred on region 2's row above the top. With a region height of
                // 200 and an arrow height of 80, dY is -80 - 60 = -140, so the arrow's centre
                // lands at -100.
                dY = 0-arrowView.getMeasuredHeight();
                dY = dY-(sR2View.getMeasuredHeight()-arrowView.getMeasuredHeight())/2;
                arrowView.layout(dX, dY, dX + arrowView.getMeasuredWidth(), dY + arrowView.getMeasuredHeight());
            }
            else if(arrowView.getArrowPosition() == 3){
                dX = startX + displayCurrentPlayerView.getMeasuredWidth();
                // Position 3 puts the arrow just left of region 3, whose right edge is child 0's
                // right edge.
                dX = dX-sR3View.getMeasuredWidth()-arrowView.getMeasuredWidth();
                dY = 0-arrowView.getMeasuredHeight();
                dY = dY-(sR3View.getMeasuredHeight()-arrowView.getMeasuredHeight())/2;
                arrowView.layout(dX, dY, dX + arrowView.getMeasuredWidth(), dY + arrowView.getMeasuredHeight());
            }
            else if(arrowView.getArrowPosition() == 4){
                dX = startX + displayCurrentPlayerView.getMeasuredWidth();
                // Position 4 puts the arrow just left of region 4, centred on region 4's row below
                // child 0.
                dX = dX -sR4View.getMeasuredWidth()-arrowView.getMeasuredWidth();
                dY =  displayCurrentPlayerView.getMeasuredHeight();
                dY = dY + (sR4View.getMeasuredHeight()-arrowView.getMeasuredHeight())/2;
                arrowView.layout(dX, dY, dX + arrowView.getMeasuredWidth(), dY + arrowView.getMeasuredHeight());
            }
        }
    }
}
