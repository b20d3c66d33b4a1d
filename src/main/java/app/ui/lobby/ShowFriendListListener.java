/*
 * Click handler that opens the friend list in CreateRoomActivity by calling showFriendList with
 * null.
 */
package app.ui.lobby;

import android.view.View;

import com.zendalin.ludopunch.online.CreateRoomActivity;

public final class ShowFriendListListener implements View.OnClickListener {
    public final CreateRoomActivity activity;

    public ShowFriendListListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // While friendsMap is null, the click does nothing.
        if (this.activity.friendsMap != null) {
            this.activity.showFriendList(null);
        }
    }
}
