/*
 * Draws a filled orange triangle in a square view, tip to the left and base to the right. Setting
 * arrowPosition only records the card and asks for a new layout, so the parent can move the view;
 * the drawing does not depend on it.
 */
package com.zendalin.ludopunch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arrow that points at the card (1 to 4) of the player whose turn it is; its parent places
 * it beside that card.
 */
public class ArrowView extends View {
    /**
     * Starts at the first card.
     */
    public int arrowPosition = 1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 143, 0));
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The offered height is ignored: the view is as tall as it is wide, so the arrow keeps its
        // shape.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        Path arrow = new Path();
        // The tip is at mid-height 10% in, and the base spans 15% to 85% of the height at 90%
        // across. On a 100 px view the points are (10,50), (90,15) and (90,85).
        arrow.moveTo(w * 0.1f, h / 2);
        arrow.lineTo(w * 0.9f, h * 0.15f);
        arrow.lineTo(w * 0.9f, h * 0.85f);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
