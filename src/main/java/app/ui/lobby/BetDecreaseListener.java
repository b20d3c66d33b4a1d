/*
 * Click handler in CreateRoomActivity that plays a click sound, lowers the bet by 1000 and shows
 * half of the resulting bet as the entry amount.
 */
package app.ui.lobby;

import android.view.View;
import android.widget.TextView;

import com.zendalin.ludopunch.online.CreateRoomActivity;

public final class BetDecreaseListener implements View.OnClickListener {
    public final CreateRoomActivity activity;
    public final TextView amountLabel;

    public BetDecreaseListener(CreateRoomActivity activity, TextView amountLabel) {
        this.activity = activity;
        this.amountLabel = amountLabel;
    }

    @Override
    public final void onClick(View view) {
        this.activity.soundManager.playClick(this.activity);
        long betAmount = this.activity.betView.getBetAmount();
        // Only bets above 1000 are lowered. For example, 3000 becomes 2000 and the label reads
        // 1000, while at 1000 the bet stays and the label is rewritten anyway.
        if (betAmount > 1000L) {
            this.activity.betView.setBetAmount(betAmount - 1000L);
        }
        this.amountLabel.setText("Entry Amount : " + (this.activity.betView.getBetAmount() / 2L));
    }
}
