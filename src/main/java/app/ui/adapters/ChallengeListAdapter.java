/*
 * Backs a list of room challenges, where rooms holds one entry per row and friendInfos holds the
 * matching public info at the same index, filled later by FriendInfoResultCallback. Each getView
 * shows how long ago the challenge was created, measured against the offset-adjusted clock. Once a
 * row's info is present, getView also binds the name, the picture and two click listeners that
 * join or delete the challenge. Those listeners act on both arrays by position or replace them, so
 * the arrays must stay the same length and in step.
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
import com.zendalin.ludopunch.online.RoomToJoin;
import com.zendalin.ludopunch.views.ProfileImageView;

import app.ludo.resources.GameResources;

public abstract class ChallengeListAdapter extends ArrayAdapter {
    public RoomToJoin[] rooms;
    public FriendPublicInfo[] friendInfos;
    /**
     * Milliseconds added to System.currentTimeMillis() before each room's creation timestamp is
     * subtracted.
     */
    public long serverTimeOffset;

    @Override
    public final int getCount() {
        // The row count follows rooms, not friendInfos, so rows whose info has not arrived still
        // exist and render hidden.
        return rooms.length;
    }

    /**
     * Starts one public-info lookup per room. friendInfos begins all null, and each callback fills
     * its own index in whatever order replies arrive. A null rooms throws here.
     */
    public ChallengeListAdapter(Context context, RoomToJoin[] rooms, long offset) {
        super(context, 0);
        this.rooms = rooms;
        this.serverTimeOffset = offset;
        this.friendInfos = new FriendPublicInfo[rooms.length];
        for (int i = 0; i < rooms.length; i++) {
            ja.k_2.a().c("Friendship").h(rooms[i].getUserId()).h("UserPublicInfo").b(new FriendInfoResultCallback(this, i));
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.inflated_layout_for_challenges_list, null);
        }
        TextView friendStatus = (TextView) convertView.findViewById(R.id.friendStatus);
        TextView friendName = (TextView) convertView.findViewById(R.id.friendName);
        ProfileImageView profileImageView = (ProfileImageView) convertView.findViewById(R.id.profileImageView);
        ImageView deleteChallenge = (ImageView) convertView.findViewById(R.id.deleteChallenge);
        TextView challengeTime = (TextView) convertView.findViewById(R.id.challengeTime);
        LinearLayout mainUperLayout = (LinearLayout) convertView.findViewById(R.id.mainUperLayout);
        long time = this.rooms[position].getTimestampCreatedLong();
        // The elapsed milliseconds are split into whole days, hours, minutes and seconds by
        // successive division and remainder. For example, 90,061,000 ms gives 1 day, 1 hour, 1
        // minute and 1 second.
        long different = (System.currentTimeMillis() + this.serverTimeOffset) - time;
        System.out.println("different : " + different);
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long elapsedDays = different / daysInMilli;
        long different2 = different % daysInMilli;
        long elapsedHours = different2 / hoursInMilli;
        long different3 = different2 % hoursInMilli;
        long elapsedMinutes = different3 / minutesInMilli;
        long elapsedSeconds = (different3 % minutesInMilli) / secondsInMilli;
        String formattedTime = "";
        // Only the largest nonzero unit picks the wording, and the singular form is used only at
        // exactly 1. The 90,061,000 ms example shows "1 Day 1 Hours ago", while 150,000 ms gives 0
        // days and 0 hours and shows "2 Minutes ago".
        if (elapsedDays > 0) {
            formattedTime = elapsedDays > 1 ? elapsedDays + " Days " + elapsedHours + " Hours ago" : elapsedDays + " Day " + elapsedHours + " Hours ago";
        } else if (elapsedHours > 0) {
            formattedTime = elapsedHours > 1 ? elapsedHours + " Hours " + elapsedMinutes + " minutes ago" : elapsedHours + " Hour " + elapsedMinutes + " minutes ago";
        } else if (elapsedMinutes > 0) {
            formattedTime = elapsedMinutes > 1 ? elapsedMinutes + " Minutes ago" : elapsedMinutes + " Minute ago";
        } else {
            formattedTime = elapsedSeconds + " Seconds ago";
        }
        challengeTime.setText(formattedTime);
        // Until this row's info arrives, no name, image or listeners are bound and mainUperLayout
        // stays hidden, so a recycled view shows and acts on nothing of its previous row.
        FriendPublicInfo friendInfo = this.friendInfos[position];
        if (friendInfo != null) {
            // A stored image URI is used first; otherwise the guest image number indexes
            // GameResources.profileImages, and profileUri is cleared before loadProfileImage is
            // called.
            if (friendInfo.getProfileImageUri() != null) {
                profileImageView.setProfileUri(Uri.parse(friendInfo.getProfileImageUri()));
            } else {
                profileImageView.profileId = GameResources.profileImages[friendInfo.getGuestImageNumber()];
                profileImageView.profileUri = null;
                profileImageView.loadProfileImage();
            }
            friendName.setText(friendInfo.getName());
            friendStatus.setText("Play");
            ((LinearLayout) friendStatus.getParent()).setOnClickListener(new ChallengeJoinClickListener(this, position, friendStatus));
            deleteChallenge.setOnClickListener(new ChallengeDeleteClickListener(this, position));
            mainUperLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the row's layout space while its info is still
            // loading.
            mainUperLayout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
