/*
 * Builds the end-of-game dialog and shows it on the UI thread. If multiplayer is not active,
 * timers are cancelled first and any player whose gs is 6 gets the result of
 * LudoUtils.countActivePlayers instead. The dice are disabled, the turn arrow is hidden, and each
 * player is placed into a row by place: fixed rows for 1 to 4, and a new row for each player who
 * left. If the animator's player finished first, the coins and the match-won count are updated and
 * saved before the dialog is shown.
 */
package com.zendalin.ludopunch;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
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

    public WinnerDialogTask(LudoPlayWithFriendsActivity activity, LudoKeyAnimator animator, int rank) {
        this.activity = activity;
        this.animator = animator;
        this.rank = rank;
    }

    /**
     * Any number outside 0 to length-1 of the profileImages array falls back to image 0, so -1
     * gives 0 and a valid 3 stays 3.
     */
    private static int guestImageIndex(int guestImageNumber) {
        return guestImageNumber >= 0 && guestImageNumber < GameResources.profileImages.length ? guestImageNumber : 0;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LinearLayout row;
                View paddingView;
                Log.d("Ludo", "showWinnerDialog " + animator.name);
                // The gs-6 rewrite happens before the row loop, so those players are placed by
                // their new value and not skipped.
                if (!activity.isMultiplayerActive()) {
                    activity.cancelTimers();
                    for (OnlinePlayer onlinePlayer : activity.players) {
                        if (onlinePlayer.getGameInfo().getGs() == 6) {
                            onlinePlayer.getGameInfo().setGs(LudoUtils.countActivePlayers(activity.gameState.players, onlinePlayer.getPlayerId()));
                        }
                    }
                }
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.winner_dialog, null));
                // Any running animation on the arrow is stopped first, then the arrow is hidden.
                activity.turnArrow.clearAnimation();
                activity.turnArrow.setVisibility(View.GONE);
                // Each die is disabled and invalidated so it redraws in its disabled state behind
                // the dialog.
                for (DiceView diceView : activity.diceViews) {
                    diceView.setDiceEnable(false);
                    diceView.invalidate();
                    if (!activity.isMultiplayerActive()) {
                        activity.turnArrow.setVisibility(View.GONE);
                    }
                }
                MaxWidthLayoutViewGroup maxWidthLayoutViewGroup = (MaxWidthLayoutViewGroup) dialog.findViewById(R.id.maxWidthLayoutForWinner);
                LinearLayout firstRow = (LinearLayout) dialog.findViewById(R.id.winnerFirst);
                LinearLayout secondRow = (LinearLayout) dialog.findViewById(R.id.winnerSecond);
                LinearLayout thirdRow = (LinearLayout) dialog.findViewById(R.id.winnerThird);
                LinearLayout fourthRow = (LinearLayout) dialog.findViewById(R.id.winnerFour);
                // Both the skip branch and the end of the loop must increment index. Without the
                // increment before continue, the loop would never end.
                int index = 0;
                while (index < activity.players.size()) {
                    OnlinePlayer player = activity.players.get(index);
                    int gs = player.getGameInfo().getGs();
                    // Only the animator's player takes rank as its place. Every other player keeps
                    // the gs from its game info.
                    if (player.getPlayerId().equals(animator.playerId)) {
                        if (rank == 1) {
                            ((ImageView) dialog.findViewById(R.id.winnerDialogDHeader)).setImageResource(R.drawable.win_popup_you_win);
                            // Multiplying by 2L does the arithmetic in long, so a large betAmount
                            // cannot overflow int. For example, a bet of 500 credits 1000 coins.
                            LudoMainActivity.currentPlayer.getPlayerStats().addToCoins(activity.betAmount * 2L);
                            activity.updateCoinsText();
                            long matchWon = LudoMainActivity.currentPlayer.getPlayerStats().getMatchWon();
                            LudoMainActivity.currentPlayer.getPlayerStats().setMatchWon(matchWon + 1L);
                            // The stats are saved once, after both the coin and the match-won
                            // updates.
                            LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);
                        }
                        // For a rank of 5 the upper stars are hidden.
                        if (rank == 5) {
                            dialog.findViewById(R.id.upperStars).setVisibility(View.GONE);
                        }
                        gs = rank;
                    }
                    // Places 1-4 have fixed rows; every player who left (5) gets a new row.
                    if (gs == 1) {
                        row = firstRow;
                        paddingView = null;
                    } else if (gs == 2) {
                        paddingView = dialog.findViewById(R.id.twoBottomPadding);
                        row = secondRow;
                    } else if (gs == 3) {
                        paddingView = dialog.findViewById(R.id.threeBottomPadding);
                        row = thirdRow;
                    } else if (gs == 4) {
                        paddingView = dialog.findViewById(R.id.fourBottomPadding);
                        row = fourthRow;
                    } else if (gs != 5) {
                        index++;
                        continue;
                    } else {
                        LinearLayout leftRow = new LinearLayout(activity);
                        leftRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // Converts 8dp to pixels and rounds to the nearest pixel. With a density
                        // of 1.33, 10.64 plus 0.5 truncates to 11.
                        int padding = (int) ((activity.getResources().getDisplayMetrics().density * 8.0f) + 0.5);
                        leftRow.setPadding(padding, padding, padding, padding);
                        maxWidthLayoutViewGroup.addView(leftRow);
                        row = leftRow;
                        paddingView = null;
                    }
                    // The fixed rows start hidden.
                    row.setVisibility(View.VISIBLE);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER);
                    // Only places 2 to 4 have a padding view to reveal.
                    if (paddingView != null) {
                        paddingView.setVisibility(View.VISIBLE);
                    }
                    int guestIndex = guestImageIndex(player.getGuestImageNumber());
                    // When a profile URI exists it is parsed and used, with the guest image also
                    // passed in. Otherwise only the guest image is used. In both cases guestIndex
                    // is used, so the array index stays in range.
                    ProfileImageView profileImageView = player.getProfileImageUri() != null ? new ProfileImageView(activity, Uri.parse(player.getProfileImageUri()), GameResources.profileImages[guestIndex]) : new ProfileImageView(activity, GameResources.profileImages[guestIndex]);
                    row.addView(profileImageView);
                    TextView textView = new TextView(activity);
                    // A weight of 1 lets the name fill the width left between the picture and the
                    // medal. Equal min and max ems fix it at 8 ems on one line.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    textView.setTextSize(18.0f);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(Color.WHITE);
                    int dpToPx = LudoUtils.dpToPx(activity, 10.0f);
                    textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                    textView.setMinEms(8);
                    textView.setMaxEms(8);
                    textView.setMaxLines(1);
                    textView.setText(player.getPlayerName());
                    row.addView(textView);
                    // place is worked out the same way as gs above, so the medal always matches
                    // the row the player was put in.
                    int place = player.getGameInfo().getGs();
                    if (player.getPlayerId().equals(animator.playerId)) {
                        place = rank;
                    }
                    ImageView medal = new ImageView(activity);
                    if (place == 1) {
                        medal.setImageResource(R.drawable.win_first);
                    } else if (place == 2) {
                        medal.setImageResource(R.drawable.win_second);
                    } else if (place == 3) {
                        medal.setImageResource(R.drawable.win_third);
                    } else if (place == 4) {
                        medal.setImageResource(R.drawable.win_fourth);
                    } else if (place == 5) {
                        medal.setImageResource(R.drawable.win_left);
                    }
                    row.addView(medal);
                    index++;
                }
                // The dialog is shown only after every row is built.
                dialog.show();
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.e(activity);
                }
            }
        });
    }
}
