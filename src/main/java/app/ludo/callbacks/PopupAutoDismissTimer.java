/*
 * Dismisses the popup 2000 ms after start() if it is still showing. The tick interval equals the
 * total time, so onTick has nothing to do.
 */
package app.ludo.callbacks;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

public final class PopupAutoDismissTimer extends CountDownTimer {
    public final PopupWindow window;

    public PopupAutoDismissTimer(PopupWindow window) {
        super(2000, 2000);
        this.window = window;
    }

    @Override
    public final void onFinish() {
        if (this.window.isShowing()) {
            this.window.dismiss();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
