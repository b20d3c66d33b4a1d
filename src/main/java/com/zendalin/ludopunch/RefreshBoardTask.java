/*
 * Refreshes the online board on the UI thread when the timer fires. First, players whose online gs
 * is 5 have their keys sent back to their start positions. Next, each profile image shows its
 * player's status, the board is redrawn and the dice go to gameState.currentPlayer. Then every key
 * is cleared for selection and every animator stops. Finally the auto-move timer restarts with
 * timerValue and the turn arrow is shown.
 */
package com.zendalin.ludopunch;

import app.ludo.callbacks.LudoKeyAnimator;

import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.views.ProfileImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

public final class RefreshBoardTask extends TimerTask {
    public final int timerValue;
    public final LudoPlayWithFriendsActivity activity;

    public RefreshBoardTask(LudoPlayWithFriendsActivity activity, int timerValue) {
        this.activity = activity;
        this.timerValue = timerValue;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ArrayList<OnlinePlayer> players = activity.players;
                // Send the keys of players who left back to their start positions.
                Iterator<LudoKeyAnimator> it = java.util.Arrays.asList(activity.gameState.players).iterator();
                while (it.hasNext()) {
                    LudoKeyAnimator animator = it.next();
                    for (OnlinePlayer onlinePlayer : players) {
                        // Animators and online players are matched by playerId, so each animator
                        // is checked against every player. A player with no matching animator is
                        // never reset.
                        if (animator.playerId.equals(onlinePlayer.getPlayerId()) && onlinePlayer.getGameInfo().getGs() == 5) {
                            for (LudoKey key : animator.keys) {
                                // Keys are reset only on animators whose gameStatus is 5.
                                if (animator.gameStatus == 5) {
                                    key.setReadyToSelection(false);
                                    animator.setAnimating(false);
                                    key.setDefaultValuesForStartPosition();
                                }
                            }
                        }
                    }
                }
                // The index into players is also used for profileImages, so the array needs at
                // least players.size() slots. Null slots are skipped.
                for (int i = 0; i < players.size(); i++) {
                    OnlinePlayer player = players.get(i);
                    ProfileImageView profileImageView = activity.profileImages[i];
                    if (profileImageView != null) {
                        profileImageView.setPlayerStatus(player.getGameInfo().getGs());
                    }
                }
                activity.boardView.postInvalidate();
                activity.giveDiceToPlayer(activity.gameState.currentPlayer.playerId);
                // This second pass clears selection on every key and stops every animator, not
                // only those of players who left. As a result, no key stays selectable from the
                // previous turn when the auto-move timer starts.
                Iterator<LudoKeyAnimator> it2 = java.util.Arrays.asList(activity.gameState.players).iterator();
                while (it2.hasNext()) {
                    LudoKeyAnimator animator = it2.next();
                    for (LudoKey key : animator.keys) {
                        key.setReadyToSelection(false);
                    }
                    animator.setAnimating(false);
                }
                // timerValue is passed through unchanged from the constructor.
                activity.startAutoMoveTimer(timerValue);
                LudoPlayWithFriendsActivity.showTurnArrow(activity);
            }
        });
    }
}
