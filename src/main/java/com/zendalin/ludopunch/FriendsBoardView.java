/*
 * Turns a tap on a key of the online board into a move record of type 3, but only when the local
 * player is the current player. The move continues the numbering and six count of the activity's
 * lastMove and carries every player's key info. Taps are dropped when exactly one key is ready or
 * when AutoMoveTimer has locked the turn.
 */
package com.zendalin.ludopunch;

import com.google.android.gms.tasks.OnSuccessListener;
import android.content.Context;
import android.util.Log;

import com.zendalin.ludopunch.online.OnlineMove;

import app.ludo.callbacks.LudoKeyAnimator;

import app.ludo.resources.LudoUtils;

import app.ludo.ui.LudoBoardView;

public final class FriendsBoardView extends LudoBoardView {
    final LudoPlayWithFriendsActivity activity;

    public FriendsBoardView(LudoPlayWithFriendsActivity activity, Context context, int rotationAngle) {
        super(context, rotationAngle);
        this.activity = activity;
    }
    /**
     * If pointer Event on click key then a move data will write database
     */
    @Override
    public final void onPieceSelected(int keyIndex, int pathPosition, int diceNumber) {
        Log.d("on key selected", "on key selected " + keyIndex + " " + pathPosition + " " + diceNumber);
        if (activity.gameState.currentPlayer.playerId.equals(activity.localPlayerId)) {
            // With exactly one ready key the tap is ignored and nothing is written.
            if (LudoUtils.countReadyKeys(activity.gameState.currentPlayer.keys)
                    == 1) {
                return;
            }
            // AutoMoveTimer.onFinish sets turnLocked once the turn times out, so a late tap cannot
            // add a second move for the same turn.
            if (activity.turnLocked) {
                return;
            }
            activity.cancelTimers();
            activity.appendEventLog("viewKeySelected " + keyIndex + " kcpp " + pathPosition + " genNum" + diceNumber);
            LudoKeyAnimator ludoKeyAnimator = activity.gameState.currentPlayer;

            // Type 3 marks a key selection; the time is offset by timeOffset like the automatic
            // moves.
            OnlineMove keySelectedMove = new OnlineMove(ludoKeyAnimator.name
                    , ludoKeyAnimator.playerId
                    , 3
                    , activity.timeOffset + System.currentTimeMillis());
            keySelectedMove.setSelectedKeyCurrentPathPosition(pathPosition);
            keySelectedMove.setGeneratedNumber(diceNumber);
            keySelectedMove.setSelectedKeyIndex(keyIndex);
            // Needs a non-null lastMove; the move number is the last one plus one.
            keySelectedMove.setGameMoveNumber(activity.lastMove.getGameMoveNumber() + 1);
            keySelectedMove.setSelfIdForAutoMoveSetting(activity.localPlayerId);
            // The six count is carried over unchanged, unlike a fresh roll in AutoMoveTimer that
            // raises it on a 6.
            keySelectedMove.setSixGeneratedCount(activity.lastMove.getSixGeneratedCount());
            com.zendalin.ludopunch.LudoPlayWithFriendsActivity.writeKeyInfoToMove(keySelectedMove, activity.gameState.players);

            // Only success is observed here, and it only appends to debugLog.
            activity.movesRef.h("move")
                    .k(keySelectedMove)
                    .addOnSuccessListener(new OnSuccessListener() {
                        @Override
                        public final void onSuccess(Object result) {
                            System.out.println("Data saved successfully.");
                            activity.debugLog += "compeiton listener key  saved" + "\n\n";

                        }
                    });

        }
    }
}
