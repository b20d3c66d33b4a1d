/*
 * Timer task that holds one roll's context (activity, rolling player's animator, dice number and
 * triggering event) and, when it fires, hands itself to DelayedMoveRunnable on the UI thread.
 */
package com.zendalin.ludopunch;

import app.ludo.callbacks.LudoKeyAnimator;

import app.ludo.events.GameEvent;

import java.util.TimerTask;

public final class DelayedMoveTask extends TimerTask {
    public final LudoPlayActivity activity;
    public final LudoKeyAnimator animator;
    public final int diceNumber;
    public final GameEvent event;

    public DelayedMoveTask(LudoPlayActivity activity, LudoKeyAnimator animator, int diceNumber, GameEvent event) {
        this.activity = activity;
        this.animator = animator;
        this.diceNumber = diceNumber;
        this.event = event;
    }

    @Override
    public final void run() {
        // Timer callbacks run on the Timer's own thread, so the move choice is posted through
        // runOnUiThread.
        this.activity.runOnUiThread(new DelayedMoveRunnable(this));
    }
}
