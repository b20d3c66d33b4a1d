package app.ludo.callbacks;

import app.ludo.events.GameEvent;

/**
 * A player picks one of its keys (0 to 3) to move by the roll.
 */
public final class PieceMoveEvent implements GameEvent {
    public final int keyIndex;
    public final int diceNumber;
    public final String playerId;

    public PieceMoveEvent(int keyIndex, int diceNumber, String playerId) {
        this.keyIndex = keyIndex;
        this.diceNumber = diceNumber;
        this.playerId = playerId;
    }

    @Override
    public final String getPlayerId() {
        return playerId;
    }
}
