/*
 * Sends a friend request for the clicked player by building two mirrored MyFriends entries. One
 * entry, for the other player with code 3, goes under the local player's FriendsList, keyed by
 * that player's id. The other, for the local player with code 2, goes under the other player's
 * FriendsList, keyed by the local id. Both are passed to k.
 */
package com.zendalin.ludopunch;

import com.google.android.gms.tasks.OnSuccessListener;
import android.view.View;
import android.widget.Toast;

import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.online.OnlinePlayer;

import ja.i_2;
import ja.k_2;

public final class FriendRequestClickListener implements View.OnClickListener {
    public final OnlinePlayer player;
    public final View addFriendView;
    public final LudoPlayWithFriendsActivity activity;

    public FriendRequestClickListener(LudoPlayWithFriendsActivity activity, OnlinePlayer player, View addFriendView) {
        this.activity = activity;
        this.player = player;
        this.addFriendView = addFriendView;
    }

    @Override
    public final void onClick(View view) {
        i_2 otherFriendsList = k_2.a().c("Friendship").h(this.player.getPlayerId()).h("FriendsList");
        i_2 ownFriendsList = k_2.a().c("Friendship").h(this.activity.localPlayerId).h("FriendsList");
        final MyFriends friendEntry = new MyFriends(this.player.getPlayerId(), 3);
        MyFriends ownEntry = new MyFriends(this.activity.localPlayerId, 2);
        ownFriendsList.h(friendEntry.getUserId()).k(friendEntry);
        // Only this second call gets a success listener, so friendsMap gets the code-3 entry only
        // after it succeeds. The toast and the hiding of addFriendView below run at once without
        // waiting for it.
        otherFriendsList.h(ownEntry.getUserId()).k(ownEntry).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object result) {
                FriendRequestClickListener.this.activity.friendsMap.put(FriendRequestClickListener.this.player.getPlayerId(), friendEntry);
            }
        });
        Toast.makeText(this.activity, "Friend Request Sent.", Toast.LENGTH_LONG).show();
        this.addFriendView.setVisibility(View.GONE);
    }
}
