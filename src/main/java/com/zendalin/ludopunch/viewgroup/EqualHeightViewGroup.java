/*
 * Stacks two children on top of each other at the group's top-left corner. Both children take the
 * first child's measured width and height, and the group takes that same size, so the second child
 * always covers exactly the first.
 */
package com.zendalin.ludopunch.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EqualHeightViewGroup extends ViewGroup {
    public EqualHeightViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // With any child count other than two, nothing is laid out.
        if (getChildCount() == 2) {
            View viewBo = getChildAt(0);
            View profile = getChildAt(1);
            viewBo.layout(0, 0, viewBo.getMeasuredWidth(), viewBo.getMeasuredHeight());
            // The second child is given the first child's bounds, whatever size it measured for
            // itself.
            profile.layout(0, 0, viewBo.getMeasuredWidth(), viewBo.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            //Layout Space
            View viewBo = getChildAt(0);
            // This needs at least two children: with only one, getChildAt(1) is null and measuring
            // it throws.
            View profile = getChildAt(1);
            measureChild(viewBo, widthMeasureSpec, heightMeasureSpec);
            measureChild(profile, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight());
        }
    }
}
