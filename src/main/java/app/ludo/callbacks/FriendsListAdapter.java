/*
 * Acts on one friend row at a time, chosen by pos from the inherited friends array. Removing a
 * friend and clicking a status both work on a pair of mirrored paths: Friendship/<own
 * id>/FriendsList/<friend id> and the reverse. So both players' entries change together. Neither
 * does anything while no current player is set.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.MyFriends;

import app.ui.adapters.FriendListAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FriendsListAdapter extends FriendListAdapter {
    public final LudoMainActivity activity;
    public final MyFriends[] friends2;
    public final Dialog dialog;
    public FriendsListAdapter(LudoMainActivity activity, Context context, MyFriends[] friends, MyFriends[] friends2, Dialog dialog) {
        super(context, friends);
        this.activity = activity;
        this.friends2 = friends2;
        this.dialog = dialog;
    }

    @Override
    public final void removeFriend(int pos) {
        if (LudoMainActivity.currentPlayer == null)
            return;
        // Both paths receive null through k, and pos must be a valid index into friends.
        ja.k_2.a().c("Friendship")
                .h(LudoMainActivity.currentPlayer.getPlayerId())
                .h("FriendsList")
                .h(friends[pos].getUserId()).k(null);
        ja.k_2.a().c("Friendship")
                .h(friends[pos].getUserId())
                .h("FriendsList")
                .h(LudoMainActivity.currentPlayer.getPlayerId()).k(null);

    }

    @Override
    public final void handleStatusClick(TextView textView, int pos) {
        if (LudoMainActivity.currentPlayer == null)
            return;
        ja.i_2 reference = ja.k_2.a().c("Friendship")
                .h(LudoMainActivity.currentPlayer.getPlayerId())
                .h("FriendsList")
                .h(friends[pos].getUserId());
        ja.i_2 reference2 = ja.k_2.a().c("Friendship")
                .h(friends[pos].getUserId())
                .h("FriendsList")
                .h(LudoMainActivity.currentPlayer.getPlayerId());
        // A friend with status 2 is set to 1 on both paths, and only the first write's success
        // relabels the row "Invite". A later click then sees status 1, opens the create-or-join
        // dialog for that one friend and closes this list. Any other status does nothing.
        if (friends[pos].getFriendshipStatus() == 2) {
            final Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("friendshipStatus", 1);
            reference.l(childUpdates).addOnSuccessListener(new InviteTextCallback(textView));
            reference2.l(childUpdates);
        } else if (friends[pos].getFriendshipStatus() == 1) {
            activity.showCreateOrJoinDialog(new String[]{friends[pos].getUserId()});
            dialog.dismiss();
        }
    }

}
