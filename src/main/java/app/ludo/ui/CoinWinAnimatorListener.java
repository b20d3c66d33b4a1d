package app.ludo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

/**
 * When the spin animation ends, reports the weight of the segment the wheel landed on, then
 * unlocks spinning and sets the lock flag.
 */
public final class CoinWinAnimatorListener extends AnimatorListenerAdapter {
    public final SpinWheelView wheel;
    public final int coinIndex;

    public CoinWinAnimatorListener(SpinWheelView wheel, int coinIndex) {
        this.wheel = wheel;
        this.coinIndex = coinIndex;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Log.d(
        wheel.spinOffset + " coinwin " + (wheel.spinOffset % 12),
        this.coinIndex + "  " + wheel.segmentWeights[wheel.spinOffset % 12]);
        // spinOffset % 12 picks one of 12 segments: an offset of 29 gives segment 5. Java's %
        // keeps the sign, so spinOffset must not be negative. onSpinFinished runs before spinning
        // is cleared.
        this.wheel.onSpinFinished(this.wheel.segmentWeights[this.wheel.spinOffset % 12]);
        this.wheel.spinning = false;
        this.wheel.spinLocked = true;
    }
}
