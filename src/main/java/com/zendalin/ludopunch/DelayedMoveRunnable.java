package com.zendalin.ludopunch;

import app.ludo.events.ComputerMove;

import app.ludo.events.EventBus;

import app.ludo.callbacks.PieceMoveEvent;

/**
 * Runs on the UI thread. It posts a move for the index from ComputerMove.chooseKey and sends
 * nothing when that index is negative.
 */
public final class DelayedMoveRunnable implements Runnable {
    public final DelayedMoveTask task;

    public DelayedMoveRunnable(DelayedMoveTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        int index = ComputerMove.chooseKey(task.activity.game.players, task.animator, task.diceNumber);
        if (index >= 0) {
            PieceMoveEvent move = new PieceMoveEvent(index, task.diceNumber, task.event.getPlayerId());
            EventBus.getInstance().post(move);
        }
    }
}
