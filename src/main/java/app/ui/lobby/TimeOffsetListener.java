package app.ui.lobby;

import android.util.Log;

import com.zendalin.ludopunch.online.CreateRoomActivity;


public final class TimeOffsetListener implements ja.t_2 {
    public final CreateRoomActivity activity;

    public TimeOffsetListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ja.c_2 dataSnapshot) {
        // The stored offset is later passed to the game screen as KeyTimeOffset by
        // StartGameListener.
        // A missing or empty node keeps timeOffset at its last value.
        Long offset = dataSnapshot.c(Long.class);
        if (offset != null) {
            this.activity.timeOffset = offset.longValue();
        }
        Log.d("Ludo11TimeOffsetCreate", "Ludo11TimeOffsetCreate" + this.activity.timeOffset);
    }

    @Override
    public final void b(ja.d_2 error) {
        Log.d("timer database", "Listener was cancelled");
    }
}
