package com.zendalin.ludopunch;

import com.google.android.gms.tasks.OnSuccessListener;
import android.view.View;
import android.widget.Toast;

import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.online.OnlinePlayer;

import ja.i_2;
import ja.k_2;

/**
 * Click handler that writes a friendship entry on both players' FriendsList under
 * Friendship/<playerId>.
 */
public final class FriendRequestClickListener implements View.OnClickListener {
    public final OnlinePlayer player;
    public final View addFriendView;
    public final LudoPlayWithFriendsActivity activity;

    public FriendRequestClickListener(LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity, OnlinePlayer onlinePlayer, View view) {
        this.activity = ludoPlayWithFriendsActivity;
        this.player = onlinePlayer;
        this.addFriendView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        i_2 otherFriendsList = k_2.a().c("Friendship").h(this.player.getPlayerId()).h("FriendsList");
        i_2 ownFriendsList = k_2.a().c("Friendship").h(this.activity.localPlayerId).h("FriendsList");
        // The other player goes on the local list with status 3, and the local player goes on the
        // other's list with status 2.
        final MyFriends myFriends = new MyFriends(this.player.getPlayerId(), 3);
        MyFriends myFriends2 = new MyFriends(this.activity.localPlayerId, 2);
        ownFriendsList.h(myFriends.getUserId()).k(myFriends);
        // friendsMap is updated only in this write's callback. The write to the local list is not
        // awaited.
        otherFriendsList.h(myFriends2.getUserId()).k(myFriends2).addOnSuccessListener(new OnSuccessListener() { // from class: com.zendalin.ludopunch.FriendRequestClickListener.1
            @Override
            public final void onSuccess(Object result) {
                FriendRequestClickListener.this.activity.friendsMap.put(FriendRequestClickListener.this.player.getPlayerId(), myFriends);
            }
        });
        // The toast and the hidden button happen at once, before either write completes.
        Toast.makeText(this.activity, "Friend Request Sent.", 1).show();
        this.addFriendView.setVisibility(8);
    }
}
