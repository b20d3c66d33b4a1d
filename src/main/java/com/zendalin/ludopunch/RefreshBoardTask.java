package com.zendalin.ludopunch;

import app.ludo.callbacks.LudoKeyAnimator;

import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.views.ProfileImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

/**
 * Timer task that resyncs the board on the UI thread, then restarts the auto-move timer with
 * timerValue.
 */
public final class RefreshBoardTask extends TimerTask {
    public final int timerValue;
    public final LudoPlayWithFriendsActivity activity;

    public RefreshBoardTask(LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity, int i) {
        this.activity = ludoPlayWithFriendsActivity;
        this.timerValue = i;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.activity.runOnUiThread(new Runnable() { // from class: com.zendalin.ludopunch.RefreshBoardTask.1
            @Override // java.lang.Runnable
            public final void run() {
                LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity = RefreshBoardTask.this.activity;
                ArrayList<OnlinePlayer> arrayList = ludoPlayWithFriendsActivity.players;
                // Send the keys of players who left back to their start positions.
                Iterator<LudoKeyAnimator> it = java.util.Arrays.asList(ludoPlayWithFriendsActivity.gameState.players).iterator();
                while (it.hasNext()) {
                    LudoKeyAnimator next = it.next();
                    for (OnlinePlayer onlinePlayer : arrayList) {
                        if (next.playerId.equals(onlinePlayer.getPlayerId()) && onlinePlayer.getGameInfo().getGs() == 5) {
                            for (LudoKey ludoKey : next.keys) {
                                // Keys are reset only on animators whose gameStatus is 5.
                                if (next.gameStatus == 5) {
                                    ludoKey.setReadyToSelection(false);
                                    next.setAnimating(false);
                                    ludoKey.setDefaultValuesForStartPosition();
                                }
                            }
                        }
                    }
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    OnlinePlayer onlinePlayer2 = arrayList.get(i);
                    // profileImages is indexed in the same order as players and must be at least
                    // as long. Null slots are skipped.
                    ProfileImageView profileImageView = ludoPlayWithFriendsActivity.profileImages[i];
                    if (profileImageView != null) {
                        profileImageView.setPlayerStatus(onlinePlayer2.getGameInfo().getGs());
                    }
                }
                ludoPlayWithFriendsActivity.boardView.postInvalidate();
                ludoPlayWithFriendsActivity.giveDiceToPlayer(ludoPlayWithFriendsActivity.gameState.currentPlayer.playerId);
                // Every key is deselected and animation stopped before the dice's timer restarts,
                // so no earlier selection carries into the new turn.
                Iterator<LudoKeyAnimator> it2 = java.util.Arrays.asList(ludoPlayWithFriendsActivity.gameState.players).iterator();
                while (it2.hasNext()) {
                    LudoKeyAnimator next2 = it2.next();
                    for (LudoKey ludoKey2 : next2.keys) {
                        ludoKey2.setReadyToSelection(false);
                    }
                    next2.setAnimating(false);
                }
                RefreshBoardTask.this.activity.startAutoMoveTimer(RefreshBoardTask.this.timerValue);
                // The turn arrow is shown last, after the dice has moved to the current animator's
                // player.
                LudoPlayWithFriendsActivity.showTurnArrow(ludoPlayWithFriendsActivity);
            }
        });
    }
}
