/*
 * Key animator for the friends game that redraws the activity's board on each tick, built with
 * autoStart false.
 */
package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

public final class FriendsKeyAnimatorD extends LudoKeyAnimator {
    public final LudoPlayWithFriendsActivity activity;

    @Override
    public final void onTick() {
        // Runs on the timer thread, hence the posted invalidate.
        this.activity.boardView.postInvalidateOnAnimation();
    }

    public FriendsKeyAnimatorD(LudoPlayWithFriendsActivity activity, String name, String playerId, String country) {
        super(name, playerId, country, false);
        this.activity = activity;
    }
}
