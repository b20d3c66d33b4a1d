/*
 * Stacks child 0 above child 1, centers each horizontally, and centers the pair vertically.
 * onMeasure measures child 1 first so that child 0 can be capped to the height that is left. The
 * group takes child 0's width and the two heights added together.
 */
package com.zendalin.ludopunch.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TwoLayoutBottomForProfileViewGroup extends ViewGroup {
    public TwoLayoutBottomForProfileViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 2) {
            View viewBo = getChildAt(0);
            View profile = getChildAt(1);
            int left = (getWidth() - viewBo.getMeasuredWidth()) / 2;
            // With a 1200 px group, a 700 px child 0 and a 300 px child 1, top is (1200 - 1000) /
            // 2 = 100, and child 1 starts at 800.
            int top = (getHeight() - (viewBo.getMeasuredHeight()+profile.getMeasuredHeight())) / 2;
            viewBo.layout(left, top, left + viewBo.getMeasuredWidth(), top + viewBo.getMeasuredHeight());
            left = (getWidth() - profile.getMeasuredWidth()) / 2;
            top= top+ viewBo.getMeasuredHeight();
            profile.layout(left, top, left+profile.getMeasuredWidth(), top + profile.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            //Layout Space
            View profile = getChildAt(1);
            // Child 1 is measured before child 0 because child 0's height limit depends on it.
            measureChild(profile, widthMeasureSpec, heightMeasureSpec);

            View viewBo = getChildAt(0);
            int newHeight = MeasureSpec.getSize(heightMeasureSpec) - getChildAt(1).getMeasuredHeight();
            // AT_MOST lets child 0 be shorter than the rest: a 1000 px spec and a 300 px child 1
            // leave at most 700.
            int heightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.AT_MOST);
            measureChild(viewBo, widthMeasureSpec, heightSpec);

            // Width comes from child 0 alone, so a wider child 1 is clipped at the sides.
            setMeasuredDimension(getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight());
        }
    }
}
