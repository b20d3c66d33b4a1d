/*
 * Lays out two children so that the second one overlaps the top edge of the first. The second
 * child is centered horizontally at the top. The first child starts half the second child's height
 * down and runs to the group's bottom, and the group's height adds that half height to the first
 * child's height.
 */
package com.zendalin.ludopunch.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ProfileDialogLayoutViewGroup extends ViewGroup {
    public ProfileDialogLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 2) {
            View viewBo = getChildAt(0);
            View profile = getChildAt(1);
            // With a 200 px tall second child, the first child starts at 100 and stretches to
            // getHeight(), ignoring its own measured height.
            viewBo.layout(0, profile.getMeasuredHeight()/2, viewBo.getMeasuredWidth(), getHeight() );
            int left = (getWidth()-profile.getMeasuredWidth())/2;
            profile.layout(left, 0, left+profile.getMeasuredWidth(), 0+ profile.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This reads getChildAt(1) whenever any child exists, so it needs at least two children.
        if (getChildCount() > 0) {
            //Layout Space
            View viewBo = getChildAt(0);
            View profile = getChildAt(1);
            measureChild(viewBo, widthMeasureSpec, heightMeasureSpec);
            measureChild(profile, widthMeasureSpec, heightMeasureSpec);
            // The group takes the first child's width, so a wider second child extends past the
            // group's edges.
            setMeasuredDimension(getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight()/2);
        }
    }
}
