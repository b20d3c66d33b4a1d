package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

/**
 * Turn manager for friends games; moving to the next player only writes to the event log.
 */
public final class FriendsTurnManager extends TurnManager {

    private final LudoPlayWithFriendsActivity activity;

    public FriendsTurnManager(LudoPlayWithFriendsActivity activity, LudoKeyAnimator[] players) {
        super(players);
        this.activity = activity;
    }

    @Override
    public final void moveToNextPlayer(String tagPrefix) {
        // currentPlayer is not changed here.
        activity.appendEventLog("moveToNextPlayer from " + tagPrefix + "  " + currentPlayer.name + " " + currentPlayer.tagPrefix);
    }
}
