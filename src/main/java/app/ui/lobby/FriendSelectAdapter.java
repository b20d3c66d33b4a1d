/*
 * Friend-list adapter for the invite dialog of CreateRoomActivity. It can remove a friendship
 * record under both players' ids. For a friend whose status is 1, a click sends that friend an
 * invite to the room whose code is on screen and then closes the dialog. The friends array it
 * reads is inherited from FriendListAdapter and indexed by list position.
 */
package app.ui.lobby;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.CreateRoomActivity;
import com.zendalin.ludopunch.online.MyFriends;

import app.ui.adapters.FriendListAdapter;

public final class FriendSelectAdapter extends FriendListAdapter {
    public final CreateRoomActivity activity;
    public final Dialog dialog;

    public FriendSelectAdapter(CreateRoomActivity activity, Context context, MyFriends[] items, MyFriends[] friends, Dialog dialog) {
        super(context, items);
        this.activity = activity;
        this.dialog = dialog;
    }

    // Removes the friendship on both sides.
    @Override
    public final void removeFriend(int position) {
        // When LudoMainActivity.currentPlayer is null, nothing is written.
        if (LudoMainActivity.currentPlayer != null) {
            // The two statements use the same Friendship/…/FriendsList path with the two ids in
            // swapped order, so each player's side is addressed.
            ja.k_2.a().c("Friendship").h(LudoMainActivity.currentPlayer.getPlayerId()).h("FriendsList").h(this.friends[position].getUserId()).k(null);
            ja.k_2.a().c("Friendship").h(this.friends[position].getUserId()).h("FriendsList").h(LudoMainActivity.currentPlayer.getPlayerId()).k(null);
        }
    }

    @Override
    public final void handleStatusClick(TextView statusTextView, int position) {
        // Only friends with getFriendshipStatus() equal to 1 get an invite; any other status, or a
        // null currentPlayer, makes the click do nothing.
        if (LudoMainActivity.currentPlayer != null && this.friends[position].getFriendshipStatus() == 1) {
            t9.n_2 user = FirebaseAuth.getInstance().f;
            TextView roomCodeId = (TextView) this.activity.findViewById(R.id.roomNoForSharing);
            // The code is the trimmed text of roomNoForSharing with "MGR" in front; text " 4821 "
            // gives "MGR4821".
            String roomCode = "MGR" + roomCodeId.getText().toString().trim();
            // A one-element id array is passed, so each click invites exactly one friend before
            // the dialog is dismissed.
            String[] friendIds = {this.friends[position].getUserId()};
            CreateRoomActivity.inviteFriends(this.activity, friendIds, user, roomCode);
            this.dialog.dismiss();
        }
    }
}
