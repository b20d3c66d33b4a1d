package app.ludo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

/**
 * When the spin animation ends, reports the coins of the segment the wheel landed on, then
 * unlocks spinning and sets the lock flag.
 */
public final class CoinWinAnimatorListener extends AnimatorListenerAdapter {
    public final SpinWheelView wheel;
    public final int resultIndex;

    public CoinWinAnimatorListener(SpinWheelView wheel, int resultIndex) {
        this.wheel = wheel;
        this.resultIndex = resultIndex;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Log.d(
        wheel.spinOffset + " coinwin " + (wheel.spinOffset % 12),
        this.resultIndex + "  " + wheel.segmentCoins[wheel.spinOffset % 12]);
        // spinOffset % 12 picks one of 12 segments: an offset of 29 gives segment 5. Java's %
        // keeps the sign, so spinOffset must not be negative. onSpinFinished runs before spinning
        // is cleared.
        this.wheel.onSpinFinished(this.wheel.segmentCoins[this.wheel.spinOffset % 12]);
        this.wheel.spinning = false;
        this.wheel.spinLocked = true;
    }
}
