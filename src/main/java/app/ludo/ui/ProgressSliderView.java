/*
 * Draws a horizontal bar: the slider image tiled across the full width, with a white rectangle
 * covering a left part that grows with progress. The setters store the new value and schedule a
 * redraw for the next frame. onMeasure makes the bar one eighteenth as tall as it is wide.
 */
package app.ludo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.zendalin.ludopunch.R;

import app.ludo.resources.LudoUtils;

public final class ProgressSliderView extends View {

    public Paint bitmapPaint;
    public Bitmap sliderBitmap;
    public Paint fillPaint;
    public float progress = 0, totalProgress = 100;

    public ProgressSliderView(Context context) {
        super(context);
        LudoUtils.dpToPx(this.getContext(), 6.0f);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);

        sliderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slider_blue);

    }

    public float getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix matrix = new Matrix();
        // Tiles are laid end to end, each one bitmap width wide and stretched to the view's
        // height. The loop runs one tile past the width, so the right edge is always covered.
        for (int x = 0, i = 0; x <= getWidth() + sliderBitmap.getWidth(); x += sliderBitmap
                .getWidth()) {
            matrix.reset();
            Rect sourceRect = new Rect(sliderBitmap.getWidth() * i++, 0, sliderBitmap.getWidth()
                    * i, getHeight());
            canvas.drawBitmap(sliderBitmap, null, sourceRect, bitmapPaint);
        }

        // progress is read as a percentage of the width: 25 on a 400px view fills 100px.
        canvas.drawRect(0, 0, progress * ((float) getWidth()) / 100f, getHeight(), fillPaint);

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int deviceSize = (int) (MeasureSpec.getSize(widthMeasureSpec) * 1.0f);
        // Example: a 720px-wide bar is 40px tall.
        setMeasuredDimension(deviceSize, deviceSize / 18);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidateOnAnimation();
    }

    public float getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        postInvalidateOnAnimation();
    }
}
