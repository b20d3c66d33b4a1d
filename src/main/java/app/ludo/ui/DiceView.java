/*
 * Shows one dice image stretched over the view, taken from the image set of the selected dice
 * style. The style comes from a constructor argument or a stored preference. initBitmaps then
 * decodes that style's images and its disabled icon. Callers such as DiceRollTimer switch the
 * image through setDiceImage or setDiceEnable, which replace currentBitmap and schedule a redraw.
 */
package app.ludo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import app.ludo.resources.GameResources;
import app.ludo.resources.PrefsHelper;

public final class DiceView extends View {
    public Paint paint;
    public int selectedDice;
    public int imageCounter = 0;
    public Bitmap currentBitmap;
    public Bitmap[] faceBitmaps;
    public boolean enabled = true;
    public Bitmap disabledBitmap;
    public DiceRollTimer rollTimer;

    public DiceView(final Context context, final int dice) {
        super(context);
        selectedDice = dice;
        initBitmaps();
    }

    public DiceView(final Context context) {
        super(context);
        // The stored preference is cast to Integer and unboxed, so it must hold an Integer.
        selectedDice = (Integer) PrefsHelper.get(getContext(), "KEY_SELECTED_DICE");
        initBitmaps();
    }

    public final void initBitmaps() {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // A style outside 0..17 falls back to style 0 before the resource tables are indexed.
        if (selectedDice < 0 || selectedDice > 17) {
            selectedDice = 0;
        }

        final int[] faces = GameResources.diceFaces[selectedDice];
        faceBitmaps = new Bitmap[faces.length];
        for (int i = 0; i < faceBitmaps.length; i++) {
            faceBitmaps[i] = BitmapFactory.decodeResource(getResources(), faces[i]);
        }

        final int disabledDiceIcon = GameResources.disabledDiceIcons[selectedDice];
        disabledBitmap = BitmapFactory.decodeResource(getResources(), disabledDiceIcon);

        currentBitmap = faceBitmaps[0];
    }

    public int getImageCounter() {
        return imageCounter;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Matrix scaleMatrix = new Matrix();
        // preTranslate applies first and moves the bitmap's centre onto the view centre. The scale
        // about that centre then stretches it to the view. Example: a 100 by 100 bitmap in a 200
        // by 202 view shifts by (50, 51) and scales by 2 and 2.02, filling the view exactly.
        scaleMatrix.postScale(
                (float) getWidth() / (float) currentBitmap.getWidth(),
                (float) getHeight() / (float) currentBitmap.getHeight(),
                (float) getWidth() / 2.0F,
                (float) getHeight() / 2.0F
        );
        scaleMatrix.preTranslate(
                ((float) getWidth() - (float) currentBitmap.getWidth()) / 2.0F,
                ((float) getHeight() - (float) currentBitmap.getHeight()) / 2.0F
        );

        canvas.drawBitmap(currentBitmap, scaleMatrix, paint);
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
        int width = MeasureSpec.getSize(widthMeasuredSpec);
        // Height is width times 1.012, so a 500 px wide dice is 506 px tall; the height spec is
        // ignored.
        int height = (int) ((float) width * 1.012F);
        setMeasuredDimension(width, height);
    }

    public final void setDiceEnable(boolean enable) {
        enabled = enable;
        // Enabling shows image 0 and disabling shows the disabled icon; both reset imageCounter.
        currentBitmap = enable ? faceBitmaps[0] : disabledBitmap;
        imageCounter = 0;
        postInvalidate();
    }

    public final void setDiceImage(final int imageCounter) {
        this.imageCounter = imageCounter;
        // imageCounter must be a valid index into faceBitmaps.
        currentBitmap = faceBitmaps[this.imageCounter];
        postInvalidateOnAnimation();
    }

    public final void setDiceLocked(final boolean locked) {
        // Changes only the flag and leaves the shown bitmap and the drawing as they are.
        this.enabled = !locked;
    }
}
