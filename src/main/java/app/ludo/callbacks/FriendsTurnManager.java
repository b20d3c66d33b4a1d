package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

/**
 * Turn manager for friends games; the turn passes to the next seat still playing, and the event
 * log records the move.
 */
public final class FriendsTurnManager extends TurnManager {

    private final LudoPlayWithFriendsActivity activity;

    public FriendsTurnManager(LudoPlayWithFriendsActivity activity, LudoKeyAnimator[] players) {
        super(players);
        this.activity = activity;
    }

    @Override
    public final void moveToNextPlayer(String playerId) {
        setCurrentPlayer(nextPlayingPlayer(playerId));
        activity.appendEventLog("moveToNextPlayer from " + playerId + "  " + currentPlayer.name + " " + currentPlayer.playerId);
    }
}
