/*
 * Replaces the main activity's roomsMap on each call to a with the RoomToJoin entries that
 * snapshot.b() yields, keyed by each element's key; b only logs.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.RoomToJoin;

/**
 * Keeps the main screen's roomsMap equal to Friendship/<player>/FriendInvite: the challenges,
 * keyed by the inviter's user id.
 */
public final class RoomListListener implements ja.t_2 {
    public final LudoMainActivity activity;

    public RoomListListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ja.c_2 snapshot) {
        // Emptied first, so rooms absent from the new snapshot are gone rather than left over.
        activity.roomsMap.clear();
        for (ja.c_2 child : snapshot.b()) {
            RoomToJoin room = child.c(RoomToJoin.class);
            // Null conversions are skipped and never stored; for a repeated key the later entry
            // wins.
            if (room != null) {
                activity.roomsMap.put(child.b.getKey(), room);
            }
        }
    }

    @Override
    public final void b(ja.d_2 error) {
        Log.d("RoomListListener", "onCancelled " + error);
    }
}
