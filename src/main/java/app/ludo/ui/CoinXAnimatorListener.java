/*
 * Copies each animated X value of one coin into its owner's shared positions array, then asks the
 * owner to redraw on the next animation frame.
 */
package app.ludo.ui;

import android.animation.ValueAnimator;

public final class CoinXAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoinRainView owner;
    public final int index;

    public CoinXAnimatorListener(final CoinRainView owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // Reads owner.positions on every update, so it writes into whichever array the latest
        // layout pass assigned.
        this.owner.positions[index][0] = (Float) animation.getAnimatedValue();
        this.owner.postInvalidateOnAnimation();
    }
}
