/*
 * Rebuilds the main activity's friendsMap on each call to a: the map is emptied, then refilled
 * from what snapshot.b() yields, keyed by each element's key; b only logs.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.MyFriends;

/**
 * Keeps the main screen's friendsMap equal to Friendship/<player>/FriendsList, keyed by user id.
 */
public final class FriendsListener implements ja.t_2 {
    public final LudoMainActivity activity;

    public FriendsListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ja.c_2 snapshot) {
        // Clearing first drops entries missing from the new snapshot instead of keeping stale
        // ones.
        activity.friendsMap.clear();
        for (ja.c_2 child : snapshot.b()) {
            MyFriends friend = child.c(MyFriends.class);
            // Elements that convert to null are skipped, so no null values go in; a repeated key
            // keeps the later entry.
            if (friend != null) {
                activity.friendsMap.put(child.b.getKey(), friend);
            }
        }
    }

    @Override
    public final void b(ja.d_2 error) {
        Log.d("FriendsListener", "onCancelled " + error);
    }
}
