package com.zendalin.ludopunch;

import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.TurnManager;

/**
 * Turn manager for three seats; the turn passes to the next seat still playing.
 */
public final class ThreePlayerGame extends TurnManager {
    public ThreePlayerGame(LudoKeyAnimator[] players) {
        super(players);
    }

    @Override
    public final void moveToNextPlayer(String currentPlayer) {
        setCurrentPlayer(nextPlayingPlayer(currentPlayer));
    }
}
