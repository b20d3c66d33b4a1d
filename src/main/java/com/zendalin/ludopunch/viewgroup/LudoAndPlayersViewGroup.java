/*
 * Arranges a central view (child 0), four cards at its corners, a fifth view under the bottom-left
 * card, and an ArrowView beside one card. onMeasure gives child 0 the full width, gives the cards
 * and child 5 6.05/15 of that width and gives the arrow 2/15 of it. If the stacked heights exceed
 * the available height, onMeasure shrinks all of these widths in proportion. onLayout then centers
 * child 0 and tucks each card a small overlap into its top or bottom edge. Children are read by
 * index, 0 to 6.
 */
package com.zendalin.ludopunch.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zendalin.ludopunch.views.ArrowView;

public class LudoAndPlayersViewGroup extends ViewGroup {
    public LudoAndPlayersViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 7) {
            int widht = getWidth();
            int height = getHeight();

            View viewBo = getChildAt(0);
            View player1 = getChildAt(1);
            View player2 = getChildAt(2);
            View player3 = getChildAt(3);
            View player4 = getChildAt(4);
            View player5 = getChildAt(5);
            ArrowView arrow = (ArrowView) getChildAt(6);

            // Centers child 0 horizontally: a 1080 px group with a 1000 px child gives left 40.
            int left = (widht - viewBo.getMeasuredWidth() )>>1;
            // Centers child 0 together with child 5 vertically; the card rows are not part of this
            // sum.
            int top = (height  - player5.getMeasuredHeight() - viewBo.getMeasuredHeight()) >>1;
            int right = viewBo.getMeasuredWidth() + left;
            int bottom = viewBo.getMeasuredHeight() + top;
            viewBo.layout(left, top, right, bottom);
            // Cards overlap the edge of child 0 by 4% of its width, which is 40 px for a 1000 px
            // child. onMeasure uses 6% for its own height total.
            int cardPaddingCutter = (int) (viewBo.getMeasuredWidth() * 0.04f);
            // player1 sits under the left end of child 0 and player4 under its right end. player2
            // and player3 sit above the left and right ends, with their bottoms cutter pixels
            // below the top of child 0.
            player1.layout(left, top + viewBo.getMeasuredHeight() -cardPaddingCutter, left + player1.getMeasuredWidth(), top + viewBo.getMeasuredHeight() + player1.getMeasuredHeight()-cardPaddingCutter);
            player2.layout(left, top + cardPaddingCutter - player2.getMeasuredHeight(), left + player2.getMeasuredWidth(), top  + cardPaddingCutter);
            player3.layout(left + viewBo.getMeasuredWidth() - player3.getMeasuredWidth(), top + cardPaddingCutter - player3.getMeasuredHeight(), left + viewBo.getMeasuredWidth() , top + cardPaddingCutter);
            player4.layout(left + viewBo.getMeasuredWidth() - player4.getMeasuredWidth(), top + viewBo.getMeasuredHeight() -cardPaddingCutter, left + viewBo.getMeasuredWidth(), top + viewBo.getMeasuredHeight() +player4.getMeasuredHeight() -cardPaddingCutter);
            // Child 5 sits directly under player1, aligned to its left edge.
            player5.layout(left, top + viewBo.getMeasuredHeight() +player1.getMeasuredHeight()-cardPaddingCutter, left + player5.getMeasuredWidth(), top + viewBo.getMeasuredHeight() + player1.getMeasuredHeight()+player5.getMeasuredHeight()-cardPaddingCutter);


            // Positions 1 and 2 put the arrow to the right of the left-hand cards, and positions 3
            // and 4 put it to the left of the right-hand cards. In each case the arrow is centered
            // on its card's height: a 200 px card and an 80 px arrow give a 60 px offset. Any
            // other value leaves the arrow at its last laid-out bounds.
            if (arrow.getArrowPosition() == 1)
                arrow.layout(left + player1.getWidth(), top + viewBo.getMeasuredHeight() -cardPaddingCutter + (player1.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2, left + player1.getWidth() + arrow.getMeasuredWidth(),  top + viewBo.getMeasuredHeight() -cardPaddingCutter + (player1.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2 + arrow.getMeasuredHeight());
            else if(arrow.getArrowPosition() == 2)
                arrow.layout(left + player2.getWidth() , top  + cardPaddingCutter - arrow.getMeasuredHeight() - (player2.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2, left + player2.getWidth() + arrow.getMeasuredWidth(), top   + cardPaddingCutter - arrow.getMeasuredHeight() - (player2.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2 + arrow.getMeasuredHeight());
            else if(arrow.getArrowPosition() == 3)
                arrow.layout(left + viewBo.getMeasuredWidth() - player3.getMeasuredWidth() -arrow.getMeasuredWidth(), top + cardPaddingCutter - arrow.getMeasuredHeight() - (player3.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2, left + viewBo.getMeasuredWidth() - player3.getMeasuredWidth(), top + cardPaddingCutter - arrow.getMeasuredHeight() - (player3.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2 + arrow.getMeasuredHeight());
            else if(arrow.getArrowPosition() == 4)
                arrow.layout(left + viewBo.getMeasuredWidth() - player4.getMeasuredWidth() - arrow.getMeasuredWidth(), top + viewBo.getMeasuredHeight() -cardPaddingCutter + (player4.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2, left + viewBo.getMeasuredWidth() - player4.getMeasuredWidth(), top + viewBo.getMeasuredHeight() -cardPaddingCutter + (player4.getMeasuredHeight() - arrow.getMeasuredHeight()) / 2 + arrow.getMeasuredHeight());


        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs whenever any child exists but reads children 0 to 6, so it needs all seven.
        if (getChildCount() > 0) {
            //Layout Space
            View viewBo = getChildAt(0);

            // Child 0 is measured first with the incoming specs, because the height total below
            // needs its height.
            int gameAreaWidth = View.MeasureSpec.getSize(widthMeasureSpec);

            measureChild(viewBo, widthMeasureSpec, heightMeasureSpec);


            // Card width is 6.05/15 of the available width, so 1080 gives 435. The spec reuses the
            // height spec's mode.
            int width = View.MeasureSpec.makeMeasureSpec((int) (gameAreaWidth * 6.05f / 15),MeasureSpec.getMode(heightMeasureSpec));

            View player1 = getChildAt(1);
            measureChild(player1, width, heightMeasureSpec);
            View player2 = getChildAt(2);
            measureChild(player2, width, heightMeasureSpec);
            View player3 = getChildAt(3);
            measureChild(player3, width, heightMeasureSpec);
            View player4 = getChildAt(4);
            measureChild(player4, width, heightMeasureSpec);

            int cardHeightTotal;

            int cardHeightTotalActual = MeasureSpec.getSize(heightMeasureSpec);

            // Child 5 is measured only further down, so its height here is whatever the previous
            // measure pass left, which is 0 the first time. Only player1 and player3 are counted,
            // one card for each row.
            cardHeightTotal = viewBo.getMeasuredHeight() + player1.getMeasuredHeight() + player3.getMeasuredHeight() + getChildAt(5).getMeasuredHeight();

            if (cardHeightTotalActual < cardHeightTotal) {

                // The width shrinks by the height ratio: 1500 available against 2000 needed gives
                // 0.75, so 1080 becomes 810 and the cards become 326.
                float scaleCardHeight =  (float) cardHeightTotalActual  / cardHeightTotal ;

                widthMeasureSpec =  View.MeasureSpec.makeMeasureSpec((int) (gameAreaWidth * scaleCardHeight ),MeasureSpec.getMode(heightMeasureSpec));
                measureChild(viewBo, widthMeasureSpec, heightMeasureSpec);

                width = View.MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 6.05f / 15),MeasureSpec.getMode(heightMeasureSpec));

                measureChild(player1, width, heightMeasureSpec);
                measureChild(player2, width, heightMeasureSpec);
                measureChild(player3, width, heightMeasureSpec);
                measureChild(player4, width, heightMeasureSpec);
            }
            // Child 5 gets the card width spec, whether it was scaled or not.
            measureChild(getChildAt(5), width, heightMeasureSpec);

            int cardPaddingCutter = (int) (getChildAt(0).getMeasuredWidth() * 0.06f);

            // The height stacks child 0, one bottom card, one top card and child 5, minus 6% of
            // child 0's width.
            setMeasuredDimension(getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight() + getChildAt(3).getMeasuredHeight() + getChildAt(5).getMeasuredHeight() -cardPaddingCutter);

            //Arrow Space

            int arrowSpace = (int) (MeasureSpec.getSize(widthMeasureSpec) * 2f / 15);

            // The arrow gets 2/15 of the width, scaled or not: 144 for 1080 and 108 for 810.
            int arrowWidth = View.MeasureSpec.makeMeasureSpec(arrowSpace, MeasureSpec.getMode(heightMeasureSpec));
            View arrow = getChildAt(6);
            measureChild(arrow, arrowWidth, heightMeasureSpec);


        }
    }
}
