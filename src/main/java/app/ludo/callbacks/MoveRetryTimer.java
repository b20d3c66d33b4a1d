/*
 * A countdown whose ticks do nothing; when it finishes it posts the stored LabeledIndex on the
 * event bus, so the move is posted again after the delay.
 */
package app.ludo.callbacks;

import android.os.CountDownTimer;

public final class MoveRetryTimer extends CountDownTimer {
    public final LabeledIndex move;

    public MoveRetryTimer(long millisInFuture, long countDownInterval, LabeledIndex move) {
        super(millisInFuture, countDownInterval);
        this.move = move;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        app.ludo.events.EventBus.getInstance().post(this.move);
    }
}
