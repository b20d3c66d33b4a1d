/*
 * Click handler for the matchmaking screen that plays a click sound, raises the activity's bet by
 * 1000 and shows half of the new bet as the entry amount.
 */
package app.ui.lobby;

import android.view.View;
import android.widget.TextView;

import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;

public final class MatchmakingBetIncreaseListener implements View.OnClickListener {
    public final LudoPlayOnlineMatchmakingActivity activity;
    public final TextView amountLabel;

    public MatchmakingBetIncreaseListener(LudoPlayOnlineMatchmakingActivity activity, TextView amountLabel) {
        this.activity = activity;
        this.amountLabel = amountLabel;
    }

    @Override
    public final void onClick(View view) {
        this.activity.soundManager.playClick(this.activity);
        long betAmount = this.activity.betView.getBetAmount();
        // Bets of 20000 or more are not raised. For example, 5000 rises to 6000 and the label
        // shows 3000, while at 20000 only the label is rewritten.
        if (betAmount < 20000L) {
            this.activity.betView.setBetAmount(betAmount + 1000L);
        }
        this.amountLabel.setText("Entry Amount : " + (this.activity.betView.getBetAmount() / 2L));
    }
}
