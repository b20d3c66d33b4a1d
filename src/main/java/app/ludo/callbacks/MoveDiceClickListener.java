package app.ludo.callbacks;

import android.view.View;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

/**
 * A tap on a die of the online game rolls it.
 */
public final class MoveDiceClickListener implements View.OnClickListener {
    public final LudoPlayWithFriendsActivity activity;

    public MoveDiceClickListener(LudoPlayWithFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.moveDice(view);
    }
}
