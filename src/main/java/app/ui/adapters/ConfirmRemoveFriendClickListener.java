/*
 * Handles the Yes button of a friend row's remove confirmation. It calls the adapter's abstract
 * removeFriend with the position, then rebuilds friends and friendInfos without that index so the
 * two stay paired, and refreshes the list.
 */
package app.ui.adapters;

import android.view.View;

import com.zendalin.ludopunch.online.FriendPublicInfo;
import com.zendalin.ludopunch.online.MyFriends;

public final class ConfirmRemoveFriendClickListener implements View.OnClickListener {

    public final FriendListAdapter adapter;
    public final int position;

    public ConfirmRemoveFriendClickListener(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // removeFriend runs before the arrays shrink, so an implementation still sees the removed
        // friend at this position.
        this.adapter.removeFriend(position);
        int size = this.adapter.friends.length - 1;
        MyFriends[] friends = new MyFriends[size];
        FriendPublicInfo[] publicInfos = new FriendPublicInfo[size];
        int j = 0;
        for (int i = 0; i < this.adapter.friends.length; i++) {
            if (i != position && j < size) {
                friends[j] = this.adapter.friends[i];
                publicInfos[j] = this.adapter.friendInfos[i];
                j++;
            }
        }

        this.adapter.friendInfos = publicInfos;
        this.adapter.friends = friends;
        this.adapter.notifyDataSetChanged();
    }
}
