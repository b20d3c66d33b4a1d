package app.ui.lobby;

import android.util.Log;

import com.zendalin.ludopunch.online.CreateRoomActivity;

import app.database.DbError;
import app.database.Snapshot;
import app.database.ValueListener;

public final class TimeOffsetListener implements ValueListener {
    public final CreateRoomActivity activity;

    public TimeOffsetListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(Snapshot dataSnapshot) {
        // The stored offset is later passed to the game screen as KeyTimeOffset by
        // StartGameListener.
        this.activity.timeOffset = dataSnapshot.getValue(Long.class).longValue();
        Log.d("Ludo11TimeOffsetCreate", "Ludo11TimeOffsetCreate" + this.activity.timeOffset);
    }

    @Override
    public final void onCancelled(DbError error) {
        Log.d("timer database", "Listener was cancelled");
    }
}
