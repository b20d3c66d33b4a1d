package com.zendalin.ludopunch.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical container whose width is capped at 90% of the screen's, so that the winner rows
 * fit any screen.
 */
public class MaxWidthLayoutViewGroup extends LinearLayout {
    public MaxWidthLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
        if (MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
