/*
 * Copies each value of the wheel's rotation animator into wheel.rotation. The animator must
 * produce Float values for the cast, and no redraw is requested here.
 */
package app.ludo.ui;

import android.animation.ValueAnimator;

public final class WheelAnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinWheelView wheel;

    public WheelAnimatedValueListener(SpinWheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.wheel.rotation = (Float) animation.getAnimatedValue();
    }
}
