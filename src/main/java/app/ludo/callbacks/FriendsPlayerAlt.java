/*
 * Behaves like the other friends-game player: built with a false flag, and each animation tick
 * schedules a redraw of the activity's board view on the next frame.
 */
package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

public final class FriendsPlayerAlt extends LudoKeyAnimator {

    private final LudoPlayWithFriendsActivity activity;

    public FriendsPlayerAlt(LudoPlayWithFriendsActivity activity, String name, String playerId, String country) {
        super(name, playerId, country, false);
        this.activity = activity;
    }

    @Override
    public final void onTick(){
        activity.boardView.postInvalidateOnAnimation();
    }

}
