/*
 * Opens a full-screen translucent dialog for one OnlinePlayer on each click, inflating a new
 * layout every time. It fills in the photo, country flag and name, coins, games won and played,
 * and keys captured. Win percentage is wins times 100 divided by matches played, using whole
 * numbers: 7 wins out of 9 gives 700 / 9 = 77%, and zero matches played shows 0%. The add-friend
 * button sends its clicks to FriendRequestClickListener. It is hidden when the player is the local
 * player or is already a key in friendsMap.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.NamedValue;
import com.zendalin.ludopunch.FriendRequestClickListener;
import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.views.ProfileImageView;

import java.util.HashMap;

public final class PlayerDetailsClickListener implements View.OnClickListener {
    public final LudoPlayWithFriendsActivity activity;
    public final OnlinePlayer player;

    public PlayerDetailsClickListener(LudoPlayWithFriendsActivity activity, OnlinePlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.player_details_dialog, null);
        dialog.setContentView(popupView);
        ProfileImageView imageView = dialog.findViewById(R.id.profileImageView);
        // The image is 100 dp converted to pixels for this device, and editing is turned off.
        imageView.setViewSize(LudoUtils.dpToPx(activity, 100.0F));
        imageView.setEdit(false);
        // A stored image URI takes priority. Otherwise the guest image number indexes
        // GameResources.profileImages, so it must be within that array's bounds.
        if (player.getProfileImageUri() != null) {
            imageView.setProfileUri(Uri.parse(player.getProfileImageUri()));
        } else {
            imageView.setProfileId(GameResources.profileImages[player.getGuestImageNumber()]);
        }
        // getCountry() must not be null. The value is trimmed before the lookup, so surrounding
        // spaces don't prevent a match.
        NamedValue country = LudoUtils.findByNameOrCode(player.getCountry().trim());
        ((ImageView) dialog.findViewById(R.id.countryFlagIV)).setImageResource(country.flagResId);
        // For the first entry of GameResources.countries only the flag changes, and the label and
        // name stay as laid out. Any other country hides the label and shows its name.
        if (!country.code.equals(GameResources.countries[0].code)) {
            dialog.findViewById(R.id.countryLabel).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.country)).setText(country.name);
        }
        ((TextView) dialog.findViewById(R.id.coinProfileTextView)).setText(player.getPlayerStats().getCoins() + "");
        ((TextView) dialog.findViewById(R.id.gamesWon)).setText(player.getPlayerStats().getMatchWon() + "");
        ((TextView) dialog.findViewById(R.id.gamesPlayed)).setText(player.getPlayerStats().getMatchPlayed() + "");
        ((TextView) dialog.findViewById(R.id.tvKeyCaptured)).setText(player.getPlayerStats().getKeysCaptured() + "");
        ((TextView) dialog.findViewById(R.id.winPercentage)).setText((player.getPlayerStats().getMatchPlayed() > 0L ? (player.getPlayerStats().getMatchWon() * 100L / player.getPlayerStats().getMatchPlayed() + "%"
        ) : "0%"));
        ((TextView) dialog.findViewById(R.id.profileName)).setText(player.getPlayerName());
        View addAsFriend = dialog.findViewById(R.id.addAsFriend);
        // Matching ids mean this is the local player, who can't send a friend request to
        // themselves.
        if (player.getPlayerId().equals(activity.localPlayerId)) {
            addAsFriend.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, and it is also given the button
        // view.
        addAsFriend.setOnClickListener(new FriendRequestClickListener(activity, player, addAsFriend));
        HashMap<String, MyFriends> friendsMap = activity.friendsMap;
        // A null friendsMap skips this check, so the button stays as the earlier step left it.
        if (friendsMap != null && friendsMap.containsKey(player.getPlayerId())) {
            dialog.findViewById(R.id.addAsFriend).setVisibility(View.GONE);
        }
        dialog.show();
    }
}
