package app.ui.lobby;

import android.widget.TextView;

import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.CreateRoomActivity;

import app.database.Snapshot;
import app.tasks.SuccessListener;

public final class PlayerNameListener implements SuccessListener {
    public final CreateRoomActivity activity;

    public PlayerNameListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Snapshot dataSnapshot = (Snapshot) result;
        if (!this.activity.isFinishing() || !this.activity.isDestroyed()) {
            String playerNameToStartGame = dataSnapshot.getValue(String.class);
            if (playerNameToStartGame != null) {
                // Visibility 0 is View.VISIBLE. When the stored name is null, the holder is left
                // as it was.
                this.activity.findViewById(R.id.playerNameToStartGameHolder).setVisibility(0);
                ((TextView) this.activity.findViewById(R.id.playerNameToStartGame)).setText(playerNameToStartGame + " will start the game.");
            }
        }
    }
}
