/*
 * Opens the room screen in create mode when its view is clicked. It passes along the activity's
 * friends map and any invitees, then closes the dialog, plays the click sound and offers an
 * interstitial.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.CreateRoomActivity;

public final class CreateRoomClickListener implements View.OnClickListener{
    public final LudoMainActivity activity;
    public final String[] friendsToInvite;
    public final Dialog dialog;
    public CreateRoomClickListener(LudoMainActivity activity, String[] friendsToInvite, Dialog dialog) {
        this.activity = activity;
        this.friendsToInvite = friendsToInvite;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, CreateRoomActivity.class);
        i.putExtra("createOrJoin", true);
        i.putExtra("friendsList", activity.friendsMap);
        // A null or empty invitee array adds no extra, so the room screen gets no invite list.
        if (friendsToInvite != null && friendsToInvite.length > 0)
            i.putExtra("friendsToInvite", friendsToInvite);
        // Request code 53435 is also used by the join listener.
        activity.startActivityForResult(i, 53435);
        dialog.dismiss();
        activity.soundManager.playClick(activity);
        activity.showInterstitialIfReady();
    }
}
