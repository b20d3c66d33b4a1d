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

}
