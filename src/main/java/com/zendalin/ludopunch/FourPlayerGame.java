package com.zendalin.ludopunch;

import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.TurnManager;

/**
 * Turn manager for four seats; the turn passes to the next seat still playing.
 */
public final class FourPlayerGame extends TurnManager {
    public FourPlayerGame(LudoKeyAnimator[] players) {
        super(players);
    }

    @Override
    public final void moveToNextPlayer(String currentPlayer) {
        setCurrentPlayer(nextPlayingPlayer(currentPlayer));
    }
}
