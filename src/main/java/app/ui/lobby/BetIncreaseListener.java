/*
 * Click handler in CreateRoomActivity that plays a click sound, raises the bet by 1000 and shows
 * half of the resulting bet as the entry amount.
 */
package app.ui.lobby;

import android.view.View;
import android.widget.TextView;

import com.zendalin.ludopunch.online.CreateRoomActivity;

public final class BetIncreaseListener implements View.OnClickListener {
    public final CreateRoomActivity activity;
    public final TextView amountLabel;

    public BetIncreaseListener(CreateRoomActivity activity, TextView amountLabel) {
        this.activity = activity;
        this.amountLabel = amountLabel;
    }

    @Override
    public final void onClick(View view) {
        this.activity.soundManager.playClick(this.activity);
        long betAmount = this.activity.betView.getBetAmount();
        // Only bets below 20000 are raised. For example, 19000 becomes 20000 and the label reads
        // 10000, while at 20000 nothing changes but the label is still rewritten.
        if (betAmount < 20000L) {
            this.activity.betView.setBetAmount(betAmount + 1000L);
        }
        this.amountLabel.setText("Entry Amount : " + (this.activity.betView.getBetAmount() / 2L));
    }
}
