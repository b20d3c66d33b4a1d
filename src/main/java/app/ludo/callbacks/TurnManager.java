package app.ludo.callbacks;

public abstract class TurnManager {

    public LudoKeyAnimator currentPlayer;
    public LudoKeyAnimator[] players;

    public TurnManager(LudoKeyAnimator[] players) {
        this.players = players;
        // players must be non-empty; an empty array throws ArrayIndexOutOfBoundsException.
        currentPlayer = players[0];
    }

    public abstract void moveToNextPlayer(String tagPrefix);

    /**
     * Returns the first match, or null if there is none; every player needs a non-null tagPrefix.
     */
    public final LudoKeyAnimator findPlayer(String tagPrefix) {
        for (LudoKeyAnimator ludoKeyAnimator : players) {
            if (ludoKeyAnimator.tagPrefix.equals(tagPrefix)) {
                return ludoKeyAnimator;
            }
        }
        return null;
    }

    /**
     * An unknown tagPrefix leaves currentPlayer unchanged.
     */
    public final void setCurrentPlayer(String tagPrefix) {
        for(LudoKeyAnimator ludoKeyAnimator: players){
            if(ludoKeyAnimator.tagPrefix.equals(tagPrefix)){
                currentPlayer = ludoKeyAnimator;
                break;
            }
        }
    }

    /**
     * The next player after tagPrefix, in seat order, who is still playing (frameRate 6 and not
     * every key home); tagPrefix itself when nobody else is.
     */
    public final String nextPlayingPlayer(String tagPrefix) {
        int from = 0;
        for (int i = 0; i < players.length; i++) {
            if (players[i].tagPrefix.equals(tagPrefix)) {
                from = i;
            }
        }
        for (int step = 1; step < players.length; step++) {
            LudoKeyAnimator next = players[(from + step) % players.length];
            if (next.frameRate == 6 && !next.allKeysHome()) {
                return next.tagPrefix;
            }
        }
        return tagPrefix;
    }
}
