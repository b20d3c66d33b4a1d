/*
 * Click handler for the matchmaking screen that plays a click sound, lowers the activity's bet by
 * 1000 and shows half of the new bet as the entry amount.
 */
package app.ui.lobby;

import android.view.View;
import android.widget.TextView;

import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;

public final class MatchmakingBetDecreaseListener implements View.OnClickListener {
    public final LudoPlayOnlineMatchmakingActivity activity;
    public final TextView amountLabel;

    public MatchmakingBetDecreaseListener(LudoPlayOnlineMatchmakingActivity activity, TextView amountLabel) {
        this.activity = activity;
        this.amountLabel = amountLabel;
    }

    @Override
    public final void onClick(View view) {
        this.activity.soundManager.playClick(this.activity);
        long betAmount = this.activity.betView.getBetAmount();
        // Bets of 1000 or less stay as they are. For example, 2000 drops to 1000 and the label
        // shows 500, and a further click leaves 1000 but still rewrites the label.
        if (betAmount > 1000L) {
            this.activity.betView.setBetAmount(betAmount - 1000L);
        }
        this.amountLabel.setText("Entry Amount : " + (this.activity.betView.getBetAmount() / 2L));
    }
}
