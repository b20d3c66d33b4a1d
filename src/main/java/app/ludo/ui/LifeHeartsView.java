/*
 * Draws a row of heart slots: an empty heart for each of totalLife lives, with filled hearts over
 * the first availbleLife slots. onMeasure sizes the row to 40% of the offered width and slightly
 * under one slot's width in height. onDraw splits that width into equal slots separated by
 * spacing.
 */
package app.ludo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import app.ludo.resources.LudoUtils;
import com.zendalin.ludopunch.R;

public final class LifeHeartsView extends View {
    public int totalLife = 5;
    public int availbleLife = 4;
    public Paint lifePaint;
    public Bitmap heartBitmap;
    public Bitmap heartTekenBitmap;
    public Paint textPaint;
    /**
     * Field initialisers run after super(context), so getContext works here; 6 dp is converted to
     * pixels for the gap between hearts.
     */
    public int spacing = LudoUtils.dpToPx(getContext(), 6.0F);

    public LifeHeartsView(final Context context) {
        super(context);
        // Starts with four of four lives, replacing the field defaults.
        totalLife = 4;
        availbleLife = 4;
        lifePaint = new Paint();
        lifePaint.setAntiAlias(true);
        lifePaint.setFilterBitmap(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
        heartTekenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_teken);
    }

    public int getAvailbleLifes() {
        return availbleLife;
    }

    public int getTotlaLife() {
        return totalLife;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(getHeight() / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Matrix scaleMatrix = new Matrix();

        // Empty hearts for every life slot, then filled hearts for the available lives
        for (int i = 0; i < totalLife; i++) {
            scaleMatrix.reset();
            // The slot width uses integer division. Example: width 400, spacing 18 and 4 lives
            // give 346 / 4 = 86 px, so a 100 px heart scales by 0.86.
            float scale = (float)(((getWidth()-(totalLife-1)*spacing)/totalLife))/heartBitmap.getWidth();
            Log.d("lifeline "+getWidth()+" "+heartBitmap.getWidth()+" "+spacing, getWidth()-(totalLife-1)*spacing/totalLife+" "+scale);
            // The vertical scale stretches the heart to the full view height, independent of the
            // horizontal scale.
            scaleMatrix.preScale(
                    scale,(float)getHeight()/heartBitmap.getHeight());
            // Heart i starts after i slots and i gaps; in the example, heart 3 starts at 3*86 +
            // 3*18 = 312 and ends at 398.
            scaleMatrix.postTranslate((heartBitmap.getWidth()*scale*i)+(i*spacing),0);
            // Empty hearts are sized from heartBitmap's dimensions, so they fit their slots only
            // when both bitmaps have the same size.
            canvas.drawBitmap(this.heartTekenBitmap, scaleMatrix, this.lifePaint);
        }
        for (int i = 0; i < availbleLife; i++) {
            scaleMatrix.reset();
            float scale = (float)(((getWidth()-(totalLife-1)*spacing)/totalLife))/heartBitmap.getWidth();
            Log.d("lifeline "+getWidth()+" "+heartBitmap.getWidth()+" "+spacing, getWidth()-(totalLife-1)*spacing/totalLife+" "+scale);
            scaleMatrix.preScale(
                    scale,(float)getHeight()/heartBitmap.getHeight());
            scaleMatrix.postTranslate((heartBitmap.getWidth()*scale*i)+(i*spacing),0);
            canvas.drawBitmap(this.heartBitmap, scaleMatrix, this.lifePaint);
        }
    }

    @Override
    public final void onLayout(
            final boolean changed,
            final int leftPlacement,
            final int topPlacement,
            final int rightPlacement,
            final int bottomPlacement
    ) {
        super.onLayout(changed, leftPlacement, topPlacement, rightPlacement, bottomPlacement);
    }

    @Override
    public final void onMeasure(final int widthMeasuredSpec, final int heightMeasuredSpec) {
        int width = (int) ((float) MeasureSpec.getSize(widthMeasuredSpec) * 0.4f);
        // totalLife must be positive because it divides here. Example: a 1000 px spec gives a
        // width of 400 and, with spacing 18, a height of 86 * 0.96 = 82.
        int height = (int) (((width-(totalLife-1)*spacing)/totalLife) * 0.96F);
        setMeasuredDimension(width, height);
    }


    public final void setAvailbleLifes(final int availbleLifes) {
        // The value is not clamped to totalLife, so the caller keeps it in range; postInvalidate
        // can be called from any thread.
        availbleLife = availbleLifes;
        postInvalidate();
    }

    public final void setTotlaLife(final int totalLifes) {
        // Requests neither layout nor redraw, so the new count takes effect at the next measure
        // and draw pass.
        totalLife = totalLifes;
    }
}
