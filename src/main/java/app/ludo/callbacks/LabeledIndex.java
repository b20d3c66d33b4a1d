package app.ludo.callbacks;

import app.ludo.events.GameEvent;

public final class LabeledIndex implements GameEvent {

    public String playerId;
    public int diceNumber;

    public LabeledIndex(String playerId, int diceNumber) {
        this.diceNumber = diceNumber;
        this.playerId = playerId;
    }

    /**
     * Leaves playerId null and diceNumber 0, so getPlayerId() may return null.
     */
    public LabeledIndex() {
    }

    @Override
    public final String getPlayerId() {
        return playerId;
    }
}
