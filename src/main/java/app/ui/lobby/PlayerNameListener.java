/*
 * Once the room's playerNameStartGame value has been fetched, shows "<name> will start the game."
 * in CreateRoomActivity and makes its holder visible.
 */
package app.ui.lobby;

import android.view.View;
import android.widget.TextView;

import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.CreateRoomActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class PlayerNameListener implements OnSuccessListener {
    public final CreateRoomActivity activity;

    public PlayerNameListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ja.c_2 dataSnapshot = (ja.c_2) result;
        // A fetch that completes after the activity is finishing or destroyed is ignored, so no
        // views are touched.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // For example, a stored value "Host" makes the label read "Host will start the game.".
            String playerNameToStartGame = dataSnapshot.c(String.class);
            if (playerNameToStartGame != null) {
                // When the stored name is null, the holder is left as it was.
                this.activity.findViewById(R.id.playerNameToStartGameHolder).setVisibility(View.VISIBLE);
                ((TextView) this.activity.findViewById(R.id.playerNameToStartGame)).setText(playerNameToStartGame + " will start the game.");
            }
        }
    }
}
