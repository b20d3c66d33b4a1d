/*
 * Backs the friend list, where friends holds one entry per row and friendInfos holds the public
 * info at the same index, filled asynchronously by FriendInfoLoadCallback. getView binds a row
 * only after its info arrives and labels it from the friendship status. It also wires a status
 * button and a two-step remove flow: delete, then Yes or No. Subclasses decide what removal and
 * status taps do through the two abstract methods.
 */
package app.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.FriendPublicInfo;
import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.views.ProfileImageView;

import app.ludo.resources.GameResources;

public abstract class FriendListAdapter extends ArrayAdapter {


    public MyFriends[] friends;
    public FriendPublicInfo[] friendInfos;

    @Override
    public final int getCount() {
        return friends.length;
    }

    public FriendListAdapter(Context context, MyFriends[] friends) {
        super(context, 0);
        this.friends = friends;
        // friendInfos starts all null. One lookup per friend is started under "Friendship", the
        // friend's user id and "UserPublicInfo", and each callback carries its index. A null
        // friends array throws here.
        this.friendInfos = new FriendPublicInfo[friends.length];
        for (int i = 0; i < friends.length; i++) {
            ja.k_2.a().c("Friendship").h(friends[i].getUserId()).h("UserPublicInfo").b(new FriendInfoLoadCallback(this, i));
        }
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.inflated_layout_for_friend_list, null);
        }
        ProfileImageView profileImageView = (ProfileImageView) convertView.findViewById(R.id.profileImageView);
        TextView textView = (TextView) convertView.findViewById(R.id.friendName);
        TextView status = (TextView) convertView.findViewById(R.id.friendStatus);
        LinearLayout upperLayout = (LinearLayout) convertView.findViewById(R.id.mainUperLayout);
        LinearLayout removeLayout = (LinearLayout) convertView.findViewById(R.id.removeConfirmHolder);
        ImageView deleteFriend = (ImageView) convertView.findViewById(R.id.deleteFriend);
        TextView confirmYes = (TextView) convertView.findViewById(R.id.btn_yes);
        ImageView confirmNo = (ImageView) convertView.findViewById(R.id.btn_no);
        FriendPublicInfo friendInfo = this.friendInfos[i];
        // Until this row's info arrives nothing is bound and the row stays hidden, so a recycled
        // view shows and acts on nothing of its previous friend.
        if (friendInfo != null) {
            if (friendInfo.getProfileImageUri() != null) {
                profileImageView.setProfileUri(Uri.parse(friendInfo.getProfileImageUri()));
            } else {
                profileImageView.profileId = GameResources.profileImages[friendInfo.getGuestImageNumber()];
                profileImageView.profileUri = null;
                profileImageView.loadProfileImage();
            }
            textView.setText(friendInfo.getName());
            // Status codes map to labels: 3 shows lowercase "pending", 1 "Invite", 2 "Accept", 4
            // "Blocked", and any other value "Pending".
            if (this.friends[i].getFriendshipStatus() == 3) {
                status.setText("pending");
            } else {
                status.setText(this.friends[i].getFriendshipStatus() == 1 ? "Invite" : this.friends[i].getFriendshipStatus() == 2 ? "Accept" : this.friends[i].getFriendshipStatus() == 4 ? "Blocked" : "Pending");
            }
            ((LinearLayout) status.getParent()).setOnClickListener(new FriendStatusClickListener(this, i, status));
            // Each bind resets the row to its info state, with the first child visible and the
            // confirm layout gone, so a recycled view left showing the remove confirmation reopens
            // normally.
            upperLayout.setVisibility(View.VISIBLE);
            upperLayout.getChildAt(0).setVisibility(View.VISIBLE);
            removeLayout.setVisibility(View.GONE);
            // The delete icon swaps the info layout's first child for the confirm layout; Yes then
            // removes the friend at i, and No swaps back.
            deleteFriend.setOnClickListener(new ShowRemoveConfirmClickListener(upperLayout, removeLayout));
            ((LinearLayout) confirmYes.getParent()).setOnClickListener(new ConfirmRemoveFriendClickListener(this, i));
            confirmNo.setOnClickListener(new CancelRemoveFriendClickListener(upperLayout, removeLayout));
        } else {
            upperLayout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Called with the row position by the Yes listener, before that listener drops the row from
     * both arrays.
     */
    public abstract void removeFriend(int position);

    /**
     * Called by the status button's listener with the row's status text view and position.
     */
    public abstract void handleStatusClick(TextView statusView, int position);
}
