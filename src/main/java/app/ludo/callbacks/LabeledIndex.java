package app.ludo.callbacks;

import app.ludo.events.GameEvent;

public final class LabeledIndex implements GameEvent {

    public String label;
    public int index;

    public LabeledIndex(String label, int index) {
        this.index = index;
        this.label = label;
    }

    /**
     * Leaves label null and index 0, so getPlayerId() may return null.
     */
    public LabeledIndex() {
    }

    @Override
    public final String getPlayerId() {
        return label;
    }
}
