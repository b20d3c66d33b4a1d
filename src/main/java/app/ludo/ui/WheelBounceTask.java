package app.ludo.ui;

import java.util.TimerTask;

/**
 * Moves the wheel's arrow back and forth between 0 and 5% of the width while the wheel is not
 * spinning. arrowStep changes sign at either bound, so the offset can pass a bound by one step
 * before it turns back.
 */
public final class WheelBounceTask extends TimerTask {
    public final SpinWheelView wheel;

    public WheelBounceTask(SpinWheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void run() {
        if (!wheel.spinning) {
            if (wheel.arrowOffset < 0) {
                wheel.arrowStep *= -1;
            } else if (wheel.arrowOffset > 0.05f * wheel.getWidth()) {
                wheel.arrowStep *= -1;
            }
            wheel.arrowOffset += wheel.arrowStep;

        }
        // postInvalidateOnAnimation may be called from the timer thread. A redraw is requested on
        // every tick, even during a spin.
        wheel.postInvalidateOnAnimation();
    }
}
