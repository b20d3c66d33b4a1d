package com.zendalin.ludopunch;

import app.ludo.callbacks.LudoKeyAnimator;

import app.ludo.events.GameEvent;

import java.util.TimerTask;

/**
 * Pending automatic move. Timer calls run off the UI thread, so the work is handed to
 * runOnUiThread.
 */
public final class DelayedMoveTask extends TimerTask {
    public final LudoPlayActivity activity;
    public final LudoKeyAnimator animator;
    public final int index;
    public final GameEvent event;

    public DelayedMoveTask(LudoPlayActivity activity, LudoKeyAnimator animator, int index, GameEvent event) {
        this.activity = activity;
        this.animator = animator;
        this.index = index;
        this.event = event;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new DelayedMoveRunnable(this));
    }
}
