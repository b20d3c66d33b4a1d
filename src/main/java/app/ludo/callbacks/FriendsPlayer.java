/*
 * A friends-game player whose animation ticks ask the activity's board view to redraw on the next
 * frame, so key movement shows on screen.
 */
package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

public final class FriendsPlayer extends LudoKeyAnimator {

    private final LudoPlayWithFriendsActivity activity;

    public FriendsPlayer(LudoPlayWithFriendsActivity activity, String name, String playerId, String country) {
        super(name, playerId, country, false);
        this.activity = activity;
    }

    @Override
    public final void onTick(){
        activity.boardView.postInvalidateOnAnimation();
    }

}
