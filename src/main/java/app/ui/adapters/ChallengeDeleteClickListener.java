/*
 * Removes one challenge row. It passes null along a path built from "Friendship", the current
 * player's id, "FriendInvite" and the row's user id. It then rebuilds the adapter's paired rooms
 * and friendInfos arrays without that index and asks the list to redraw.
 */
package app.ui.adapters;

import android.view.View;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.FriendPublicInfo;
import com.zendalin.ludopunch.online.RoomToJoin;

import app.ludo.callbacks.RoomJoinAdapter;

public final class ChallengeDeleteClickListener implements View.OnClickListener {

    public final ChallengeListAdapter adapter;
    public final int position;

    public ChallengeDeleteClickListener(ChallengeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter must also be a RoomJoinAdapter, or this cast throws ClassCastException.
        RoomJoinAdapter joinAdapter = (RoomJoinAdapter) adapter;
        ja.k_2.a().c("Friendship").h(LudoMainActivity.currentPlayer.getPlayerId()).h("FriendInvite")
                .h(joinAdapter.rooms[position].getUserId()).k(null);
        // drop the deleted challenge from the list
        int size = this.adapter.rooms.length - 1;
        RoomToJoin[] rooms = new RoomToJoin[size];
        FriendPublicInfo[] publicInfos = new FriendPublicInfo[size];
        // Both arrays are copied with the same index, so each info stays paired with its room. For
        // three rooms and position 1, old indices 0 and 2 land in slots 0 and 1.
        int j = 0;
        for (int i = 0; i < this.adapter.rooms.length; i++) {
            if (i != position && j < size) {
                rooms[j] = this.adapter.rooms[i];
                publicInfos[j] = this.adapter.friendInfos[i];
                j++;
            }
        }
        this.adapter.friendInfos = publicInfos;
        this.adapter.rooms = rooms;
        this.adapter.notifyDataSetChanged();
    }

}
