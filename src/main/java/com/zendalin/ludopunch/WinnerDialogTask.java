package com.zendalin.ludopunch;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.ui.DiceView;

import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.viewgroup.MaxWidthLayoutViewGroup;
import com.zendalin.ludopunch.views.ProfileImageView;

import java.util.TimerTask;

/**
 * Timer task that builds and shows the end-of-game dialog. rank is the place given to the player
 * whose id matches the animator's playerId; every other player uses the gs value stored in its
 * game info.
 */
public final class WinnerDialogTask extends TimerTask {
    public final int rank;
    public final LudoKeyAnimator animator;
    public final LudoPlayWithFriendsActivity activity;

    public WinnerDialogTask(LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity, LudoKeyAnimator ludoKeyAnimator, int i) {
        this.activity = ludoPlayWithFriendsActivity;
        this.animator = ludoKeyAnimator;
        this.rank = i;
    }

    /**
     * Any index outside profileImages falls back to 0, so the lookup below cannot go out of
     * bounds. With 6 images, -1 and 6 both give 0.
     */
    private static int guestImageIndex(int guestImageNumber) {
        return guestImageNumber >= 0 && guestImageNumber < GameResources.profileImages.length ? guestImageNumber : 0;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // A TimerTask runs on the timer thread, so all view work is posted to the UI thread.
        this.activity.runOnUiThread(new Runnable() { // from class: com.zendalin.ludopunch.WinnerDialogTask.1
            @Override // java.lang.Runnable
            public final void run() {
                LinearLayout linearLayout;
                View paddingView;
                WinnerDialogTask winnerDialogTask = WinnerDialogTask.this;
                LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity = winnerDialogTask.activity;
                final LudoKeyAnimator ludoKeyAnimator = winnerDialogTask.animator;
                final int i = winnerDialogTask.rank;
                Log.d("Ludo", "showWinnerDialog " + ludoKeyAnimator.name);
                if (!ludoPlayWithFriendsActivity.isMultiplayerActive()) {
                    ludoPlayWithFriendsActivity.cancelTimers();
                    // A player still holding gs 6 gets the value from countActivePlayers, so the
                    // row chosen below depends on that result.
                    for (OnlinePlayer onlinePlayer : ludoPlayWithFriendsActivity.players) {
                        if (onlinePlayer.getGameInfo().getGs() == 6) {
                            onlinePlayer.getGameInfo().setGs(LudoUtils.countActivePlayers(ludoPlayWithFriendsActivity.gameState.players, onlinePlayer.getPlayerId()));
                        }
                    }
                }
                final Dialog dialog = new Dialog(ludoPlayWithFriendsActivity, 16973841);
                dialog.setContentView(LayoutInflater.from(ludoPlayWithFriendsActivity).inflate(R.layout.winner_dialog, (ViewGroup) null));
                ludoPlayWithFriendsActivity.turnArrow.clearAnimation();
                ludoPlayWithFriendsActivity.turnArrow.setVisibility(8);
                for (DiceView diceView : ludoPlayWithFriendsActivity.diceViews) {
                    diceView.setDiceEnable(false);
                    diceView.invalidate();
                    if (!ludoPlayWithFriendsActivity.isMultiplayerActive()) {
                        ludoPlayWithFriendsActivity.turnArrow.setVisibility(8);
                    }
                }
                MaxWidthLayoutViewGroup maxWidthLayoutViewGroup = (MaxWidthLayoutViewGroup) dialog.findViewById(R.id.maxWidthLayoutForWinner);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.winnerFirst);
                LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.winnerSecond);
                LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.winnerThird);
                LinearLayout linearLayout5 = (LinearLayout) dialog.findViewById(R.id.winnerFour);
                int i5 = 0;
                while (i5 < ludoPlayWithFriendsActivity.players.size()) {
                    OnlinePlayer onlinePlayer2 = ludoPlayWithFriendsActivity.players.get(i5);
                    int gs = onlinePlayer2.getGameInfo().getGs();
                    // For the animator's own player the passed rank replaces the stored gs.
                    if (onlinePlayer2.getPlayerId().equals(ludoKeyAnimator.playerId)) {
                        if (i == 1) {
                            ((ImageView) dialog.findViewById(R.id.winnerDialogDHeader)).setImageResource(R.drawable.win_popup_you_win);
                            // The 2L makes the payout long arithmetic. A first place credits twice
                            // betAmount, bumps matchWon and saves the stats.
                            LudoMainActivity.currentPlayer.getPlayerStats().addToCoins(ludoPlayWithFriendsActivity.betAmount * 2L);
                            ludoPlayWithFriendsActivity.updateCoinsText();
                            long matchWon = LudoMainActivity.currentPlayer.getPlayerStats().getMatchWon();
                            LudoMainActivity.currentPlayer.getPlayerStats().setMatchWon(matchWon + 1L);
                            LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);
                        }
                        // Rank 5 hides the stars above the header.
                        if (i == 5) {
                            dialog.findViewById(R.id.upperStars).setVisibility(8);
                        }
                        gs = i;
                    }
                    // Places 1-4 have fixed rows; every player who left (5) gets a new row.
                    if (gs == 1) {
                        linearLayout = linearLayout2;
                        paddingView = null;
                    } else if (gs == 2) {
                        paddingView = dialog.findViewById(R.id.twoBottomPadding);
                        linearLayout = linearLayout3;
                    } else if (gs == 3) {
                        paddingView = dialog.findViewById(R.id.threeBottomPadding);
                        linearLayout = linearLayout4;
                    } else if (gs == 4) {
                        paddingView = dialog.findViewById(R.id.fourBottomPadding);
                        linearLayout = linearLayout5;
                    } else if (gs != 5) {
                        i5++;
                        continue;
                    } else {
                        LinearLayout linearLayout6 = new LinearLayout(ludoPlayWithFriendsActivity);
                        linearLayout6.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        // Converts 8dp to pixels, rounding to nearest: density 2.625 gives 21.0 +
                        // 0.5, cast to 21.
                        int i6 = (int) ((ludoPlayWithFriendsActivity.getResources().getDisplayMetrics().density * 8.0f) + 0.5);
                        linearLayout6.setPadding(i6, i6, i6, i6);
                        maxWidthLayoutViewGroup.addView(linearLayout6);
                        linearLayout = linearLayout6;
                        paddingView = null;
                    }
                    // 0 is VISIBLE and horizontal orientation, 17 is center gravity. The fixed
                    // rows start hidden.
                    linearLayout.setVisibility(0);
                    linearLayout.setOrientation(0);
                    linearLayout.setGravity(17);
                    if (paddingView != null) {
                        paddingView.setVisibility(0);
                    }
                    int guestIndex = guestImageIndex(onlinePlayer2.getGuestImageNumber());
                    // The clamped guest image index is passed whether or not a profile image URI
                    // is present.
                    ProfileImageView profileImageView = onlinePlayer2.getProfileImageUri() != null ? new ProfileImageView(ludoPlayWithFriendsActivity, Uri.parse(onlinePlayer2.getProfileImageUri()), GameResources.profileImages[guestIndex]) : new ProfileImageView(ludoPlayWithFriendsActivity, GameResources.profileImages[guestIndex]);
                    linearLayout.addView(profileImageView);
                    TextView textView = new TextView(ludoPlayWithFriendsActivity);
                    // A weight of 1 gives the name the width left between the picture and the
                    // medal.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
                    textView.setTextSize(18.0f);
                    textView.setTypeface(null, 1);
                    textView.setTextColor(-1);
                    int dpToPx = LudoUtils.dpToPx(ludoPlayWithFriendsActivity, 10.0f);
                    textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                    // A fixed 8-em width on one line keeps the columns aligned whatever the name
                    // length.
                    textView.setMinEms(8);
                    textView.setMaxEms(8);
                    textView.setMaxLines(1);
                    textView.setText(onlinePlayer2.getPlayerName());
                    linearLayout.addView(textView);
                    // The medal follows the same rule as the row choice, so the rank overrides gs
                    // for the animator's player.
                    int gs2 = onlinePlayer2.getGameInfo().getGs();
                    if (onlinePlayer2.getPlayerId().equals(ludoKeyAnimator.playerId)) {
                        gs2 = i;
                    }
                    ImageView imageView2 = new ImageView(ludoPlayWithFriendsActivity);
                    if (gs2 == 1) {
                        imageView2.setImageResource(R.drawable.win_first);
                    } else if (gs2 == 2) {
                        imageView2.setImageResource(R.drawable.win_second);
                    } else if (gs2 == 3) {
                        imageView2.setImageResource(R.drawable.win_third);
                    } else if (gs2 == 4) {
                        imageView2.setImageResource(R.drawable.win_fourth);
                    } else if (gs2 == 5) {
                        imageView2.setImageResource(R.drawable.win_left);
                    }
                    linearLayout.addView(imageView2);
                    i5++;
                }
                dialog.show();
                // The ad is requested after the dialog is shown.
                if (ludoPlayWithFriendsActivity.interstitialAd != null) {
                    ludoPlayWithFriendsActivity.interstitialAd.e(ludoPlayWithFriendsActivity);
                }
            }
        });
    }
}
