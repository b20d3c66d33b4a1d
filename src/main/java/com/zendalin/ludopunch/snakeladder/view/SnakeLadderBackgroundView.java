/*
 * Paints a dark base colour, a diagonal six-colour gradient and a grid of faint dots, with rows
 * staggered half a step. onMeasure sets the bounds and dotRadius that onDraw reads, so the drawing
 * follows the size from the latest measure pass.
 */
package com.zendalin.ludopunch.snakeladder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class SnakeLadderBackgroundView extends View {

    public final GradientDrawable gradient;
    public Rect bounds;
    public final Paint dotPaint;
    public float dotX = 0, dotY = 0;
    public float rowStartX = this.dotRadius*2;
    public float dotRadius;

    public SnakeLadderBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = {Color.parseColor("#ff612378"),Color.parseColor("#ff6d2780"),Color.parseColor("#ff46237d"),Color.parseColor("#ff3e2277"),Color.parseColor("#ff341c66"),Color.parseColor("#ff331c64")};
        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setGradientRadius((float) (Math.sqrt(2.0)*60));

        dotPaint = new Paint();
        // Alpha 0x22 keeps the grey dots mostly transparent over the gradient.
        dotPaint.setColor(0x22222222);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills the whole canvas before the gradient, which covers only the measured bounds.
        canvas.drawColor(0xff223344);

        gradient.setBounds(bounds);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.draw(canvas);
        // Reset on every draw because the loop below changes these fields.
        dotX = 0;
        dotY = 0;
        rowStartX = dotRadius*2;
        // rows of dots, every other row shifted by half the spacing; a zero width draws none
        while (dotRadius > 0 && dotY < this.getHeight()) {
            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
            // A row ends only after dotX passes width + 4 radii, so its last dots fall past the
            // right edge.
            if ((dotX += dotRadius*4) > this.getWidth() +dotRadius*4) {
                // rowStartX alternates between 2 radii and 0. With radius 22 the first row starts
                // at 0, the second at 44, the third at 0, and so on.
                dotX = rowStartX;
                if(rowStartX==0)
                    rowStartX =dotRadius*2;
                else
                    rowStartX = 0;
                // Rows are 3 radii apart while dots in a row are 4 radii apart.
                dotY += dotRadius * 3;
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so the view fills whatever it is offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        bounds = new Rect(0, 0, this.getMeasuredWidth() , this.getMeasuredHeight() );

        // For example, a measured width of 1000 gives a radius of 22, a dot step of 88 and a row
        // step of 66.
        dotRadius = this.getMeasuredWidth()*0.022f;
    }

}
