/*
 * Draws 22 coin bitmaps clustered around a start point and flies each one to an end point. Callers
 * set the start and end coordinates first. Each layout pass then builds the starting grid and,
 * unless a previous set is still running, starts one X and one Y animator per coin. Those
 * animators' listeners write into the shared positions array and request redraws, and onDraw
 * paints every coin from that array. When the whole set ends, CoinAnimationEndListener calls the
 * subclass's onAnimationsFinished hook.
 */
package app.ludo.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.zendalin.ludopunch.R;

import java.util.Random;
import java.util.Vector;

public abstract class CoinRainView extends View {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    /**
     * Factor applied to the coin bitmap so its drawn width is 7% of the view width.
     */
    public float scale;
    /**
     * Top-left corner that centres coin 0 on the start point.
     */
    public float offsetX;
    public float offsetY;
    /**
     * One [x, y] top-left corner per coin, filled by computePositions and then rewritten in place
     * by the per-coin animators.
     */
    public float[][] positions;
    public Paint paint;
    public Bitmap coinBitmap;
    public AnimatorSet animatorSet;

    public CoinRainView(final Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        coinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin_single);
    }

    public final void computePositions() {
        // Example: a 1000 px wide view and a 100 px coin bitmap give a scale of 0.7, so each coin
        // is drawn 70 px wide.
        scale = (0.07F * (float) getWidth()) / (float) coinBitmap.getWidth();
        // Subtracting half the scaled size centres the coin on the start point: with startX 500
        // and a 70 px coin, offsetX is 465.
        offsetX = (float) startX - ((float) coinBitmap.getWidth() * scale) / 2.0F;
        offsetY = (float) startY - ((float) coinBitmap.getHeight() * scale) / 2.0F;

        // Coin offsets from the start point, in multiples of the scaled coin size
        float[][] translations = new float[][]{
                {0F, 0F},
                {1F / 10F, 2F / 10F},
                {1F / 10F, 4F / 10F},
                {1F / 10F, 6F / 10F},
                {-5F / 10F, 5F / 10F},
                {-5F / 10F, 3F / 10F},
                {-5F / 10F, 1F / 10F},
                {5F / 10F, 4F / 10F},
                {5F / 10F, 2F / 10F},
                {5F / 10F, 1F / 10F},
                {-12F / 10F, -6F / 10F},
                {-10F / 10F, -4F / 10F},
                {-13F / 10F, -2F / 10F},
                {10F / 10F, -10F / 10F},
                {11F / 10F, -8F / 10F},
                {9F / 10F, -6F / 10F},
                {15F / 10F, 10F / 10F},
                {13F / 10F, 8F / 10F},
                {14F / 10F, 6F / 10F},
                {-15F / 10F, 10F / 10F},
                {-13F / 10F, 8F / 10F},
                {-14F / 10F, 6F / 10F}
        };

        float translationWidth = (float) coinBitmap.getWidth() * scale;
        float translationHeight = (float) coinBitmap.getHeight() * scale;

        // The 22 here and in the loop must equal the number of rows in translations, since both
        // arrays are indexed with the same bound.
        positions = new float[22][2];

        for (int i = 0; i < 22; i++) {
            // Example: the offset {5/10, 4/10} with a 70 by 70 coin places that coin 35 px right
            // of and 28 px below the offsetX, offsetY corner.
            positions[i][0] = offsetX + translationWidth * translations[i][0];
            positions[i][1] = offsetY + translationHeight * translations[i][1];
        }
    }

    public int getAnimationEndX() {
        return endX;
    }

    public int getAnimationEndY() {
        return endY;
    }

    public int getAnimationStartX() {
        return startX;
    }

    public int getAnimationStartY() {
        return startY;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Matrix transformationMatrix = new Matrix();
        for (int i = 0; i < positions.length; i++) {
            transformationMatrix.reset();
            // The bitmap origin moves to the coin's corner and is then scaled about that same
            // corner, so the corner stays fixed while the coin shrinks to its scaled size. This
            // relies on positions already being filled by layout.
            transformationMatrix.preTranslate(positions[i][0], positions[i][1]);
            transformationMatrix.postScale(scale, scale, positions[i][0], positions[i][1]);
            canvas.drawBitmap(this.coinBitmap, transformationMatrix, this.paint);
        }
    }

    /**
     * Subclass hook that runs once every animator in the set has ended.
     */
    public abstract void onAnimationsFinished();

    @Override
    public final void onLayout(
            final boolean changed,
            final int leftPlacement,
            final int topPlacement,
            final int rightPlacement,
            final int bottomPlacement
    ) {
        // Runs on every layout pass. Unless a set is still running, it recomputes the start grid
        // and launches a fresh set of animations, so the start and end setters must be called
        // before layout.
        super.onLayout(changed, leftPlacement, topPlacement, rightPlacement, bottomPlacement);
        // Without this check, a layout pass during the flight would snap the coins back to their
        // start and stack a second set of animators onto the same array.
        if (animatorSet != null && animatorSet.isStarted()) {
            return;
        }
        computePositions();

        animatorSet = new AnimatorSet();

        Vector<Animator> animations = new Vector<>();
        for (int i = 0; i < positions.length; i++) {
            final Interpolator interpolatorX = new AccelerateDecelerateInterpolator();
            // Each axis animates from the coin's start corner to the end point, so the coin's
            // top-left corner, not its centre, finishes at endX, endY.
            final ValueAnimator animatorX = ValueAnimator.ofFloat(positions[i][0], endX);
            animatorX.addUpdateListener(new CoinXAnimatorListener(this, i));
            animatorX.setInterpolator(interpolatorX);
            animatorX.setDuration(1500);
            // Each axis draws its own delay from 0 to 499 ms, so the coins set off staggered, and
            // the whole set ends within about 2000 ms.
            animatorX.setStartDelay(new Random().nextInt(500));
            animations.add(animatorX);

            final Interpolator interpolatorY = new AccelerateDecelerateInterpolator();
            final ValueAnimator animatorY = ValueAnimator.ofFloat(positions[i][1], endY);
            animatorY.addUpdateListener(new CoinYAnimatorListener(this, i));
            animatorY.setInterpolator(interpolatorY);
            animatorY.setDuration(1500);
            animatorY.setStartDelay(new Random().nextInt(500));
            animations.add(animatorY);
        }

        animatorSet.addListener(new CoinAnimationEndListener(this));
        animatorSet.playTogether(animations);
        animatorSet.start();
    }

    @Override
    public final void onMeasure(final int widthMeasuredSpec, final int heightMeasuredSpec) {
        // Uses the size from each spec whatever its mode, so the view takes all the space the
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasuredSpec);
        int height = MeasureSpec.getSize(heightMeasuredSpec);
        setMeasuredDimension(width, height);
    }

    public void setAnimationEndX(final int x) {
        endX = x;
    }

    public void setAnimationEndY(final int y) {
        endY = y;
    }

    public void setAnimationStartX(final int x) {
        startX = x;
    }

    public void setAnimationStartY(final int y) {
        startY = y;
    }
}
