package app.ludo.callbacks;

public abstract class TurnManager {

    public LudoKeyAnimator currentPlayer;
    public LudoKeyAnimator[] players;

    public TurnManager(LudoKeyAnimator[] players) {
        this.players = players;
        // players must be non-empty; an empty array throws ArrayIndexOutOfBoundsException.
        currentPlayer = players[0];
    }

    public abstract void moveToNextPlayer(String playerId);

    /**
     * Returns the first match, or null if there is none; every player needs a non-null playerId.
     */
    public final LudoKeyAnimator findPlayer(String playerId) {
        for (LudoKeyAnimator ludoKeyAnimator : players) {
            if (ludoKeyAnimator.playerId.equals(playerId)) {
                return ludoKeyAnimator;
            }
        }
        return null;
    }

    /**
     * An unknown playerId leaves currentPlayer unchanged.
     */
    public final void setCurrentPlayer(String playerId) {
        for(LudoKeyAnimator ludoKeyAnimator: players){
            if(ludoKeyAnimator.playerId.equals(playerId)){
                currentPlayer = ludoKeyAnimator;
                break;
            }
        }
    }

    /**
     * The next player after playerId, in seat order, who is still playing (gameStatus 6 and not
     * every key home); playerId itself when nobody else is.
     */
    public final String nextPlayingPlayer(String playerId) {
        int from = 0;
        for (int i = 0; i < players.length; i++) {
            if (players[i].playerId.equals(playerId)) {
                from = i;
            }
        }
        for (int step = 1; step < players.length; step++) {
            LudoKeyAnimator next = players[(from + step) % players.length];
            if (next.gameStatus == 6 && !next.allKeysHome()) {
                return next.playerId;
            }
        }
        return playerId;
    }
}
