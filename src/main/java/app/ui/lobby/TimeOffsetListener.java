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
        this.activity.timeOffset = dataSnapshot.c(Long.class).longValue();
        Log.d("Ludo11TimeOffsetCreate", "Ludo11TimeOffsetCreate" + this.activity.timeOffset);
    }

    @Override
    public final void b(ja.d_2 error) {
        Log.d("timer database", "Listener was cancelled");
    }
}
