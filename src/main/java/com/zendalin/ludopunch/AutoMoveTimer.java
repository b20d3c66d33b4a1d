/*
 * Counts down a player's turn in the online game, showing the time left on that player's progress
 * bar. When time runs out it builds an automatic move of type 5 for the current player and submits
 * it one second later. The caller passes the duration and the game move number the turn starts
 * from. The timer reads and writes shared fields of LudoPlayWithFriendsActivity such as
 * turnLocked, lastMove, moveSubmitTimer and debugLog. After a successful submit it cancels the
 * activity's timers, syncs the players from the move, replays it through autoMove and records the
 * player's game info, in that order.
 */
package com.zendalin.ludopunch;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.zendalin.ludopunch.online.OnlineMove;
import com.zendalin.ludopunch.online.OnlinePlayer;

import app.ludo.ui.DiceView;
import app.ludo.ui.ProgressSliderView;

/**
 * Timer to play move register in database if user not play in 12 seconds
 */
public final class AutoMoveTimer extends CountDownTimer {
    private final int gameMoveNumber;
    final LudoPlayWithFriendsActivity activity;

    public AutoMoveTimer(LudoPlayWithFriendsActivity ludoPunchActivity
            , long total
            , int gameMoveNumber) {
        // Ticks every 35 ms; the length comes from the caller, but the progress formula below is
        // fixed to a 12000 ms turn.
        super(total, 35L);
        this.gameMoveNumber = gameMoveNumber;
        this.activity = ludoPunchActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Every bar is hidden on each tick so only the current player's shows; a colorIndex
        // outside 1 to 4 leaves all four hidden.
        for (int i = 0; i < activity.progressBars.length; i++) {
            ProgressSliderView progressBar = activity.progressBars[i];
            progressBar.setVisibility(View.INVISIBLE);
        }
        int colorIndex = activity.gameState.currentPlayer.colorIndex;
        ProgressSliderView progressBar;
        if (colorIndex == 1) {
            activity.progressBars[0].setVisibility(View.VISIBLE);
            progressBar = activity.progressBars[0];
            // Progress falls from 100 to 0 over 12 s: 12000 ms left gives 100, 6000 ms gives 100 -
            // 6000/120 = 50, 0 ms gives 0. A 15000 ms total would start at 125.
            progressBar.setProgress(100.0f - (12000.0f - millisUntilFinished) / 120.0f);
        } else if (colorIndex == 2) {
            activity.progressBars[1].setVisibility(View.VISIBLE);
            progressBar = activity.progressBars[1];
            progressBar.setProgress(100.0f - (12000.0f - millisUntilFinished) / 120.0f);
        } else if (colorIndex == 3) {
            activity.progressBars[2].setVisibility(View.VISIBLE);
            progressBar = activity.progressBars[2];
            progressBar.setProgress(100.0f - (12000.0f - millisUntilFinished) / 120.0f);
        } else if (colorIndex == 4) {
            activity.progressBars[3].setVisibility(View.VISIBLE);
            progressBar = activity.progressBars[3];
            progressBar.setProgress(100.0f - (12000.0f - millisUntilFinished) / 120.0f);
        }

        // Only on the local player's own turn, and only in the final 100 ms, is the turn arrow
        // hidden before onFinish runs.
        if (activity.currentTurnPlayerId != null) {
            if (activity.currentTurnPlayerId.equals(activity.localPlayerId)) {
                if (millisUntilFinished < 100) {
                    activity.turnArrow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Will play move if user not play in 12 seconds
     */
    @Override
    public final void onFinish() {
        // With auto move off, the turn ends locally with the dice disabled and the arrow hidden;
        // no move is built or sent.
        if (activity.autoMoveEnabled == false) {
            for (DiceView dv : activity.diceViews) {
                dv.setDiceEnable(false);
                Log.d("dicedisabled", "dice disabled");
            }
            activity.turnArrow.setVisibility(View.GONE);
            return;
        }
        activity.progressBars[0].setProgress(0);
        activity.progressBars[1].setProgress(0);
        activity.progressBars[2].setProgress(0);
        activity.progressBars[3].setProgress(0);

        // Set before the checks below, so FriendsBoardView refuses key taps from now on even when
        // this method returns early.
        activity.turnLocked = true;

        /*
        if user leave the game
        left timer will not execeute code
        */
        for (final OnlinePlayer player : activity.players) {
            if (player.getPlayerId().equals(activity.localPlayerId)) {
                if (player.getGameInfo().getGs() == 5) {
                    Log.d("LudoPunchTag", "LudoPunch left automove");
                    return;
                }
            }
        }

        // The timestamp uses timeOffset like other moves and is set again just before submitting.
        final OnlineMove mMove = new OnlineMove(activity.gameState.currentPlayer.name
                , activity.gameState.currentPlayer.playerId
                , 5
                , System.currentTimeMillis() + activity.timeOffset);
        final int generatedNumber;
        // With no previous move, or one whose type is not 2, a new number is rolled and the move
        // number advances by one. The six count becomes the previous count plus one on a 6, else
        // 0: previous 1 and a 6 gives 2, a 4 gives 0.
        if (activity.lastMove == null || activity.lastMove.getMoveType() != 2) {
            mMove.setGameMoveNumber(gameMoveNumber + 1);
            generatedNumber = activity.generateDiceNumber();
            Log.d("check123", "setGenNUm form getRandomLudoNum " + generatedNumber);
            mMove.setSixGeneratedCount(generatedNumber == 6 ? (activity.lastMove == null ? 0 : activity.lastMove.getSixGeneratedCount()) + 1 : 0);

        } else {
            // After a type 2 move the earlier number and six count are reused, and the move number
            // advances by two.
            generatedNumber = activity.lastMove.getGeneratedNumber();
            Log.d("check123", "setGenNUm form online move " + generatedNumber);
            mMove.setSixGeneratedCount(activity.lastMove.getSixGeneratedCount());
            mMove.setGameMoveNumber(gameMoveNumber + 2);
        }
        mMove.setGeneratedNumber(generatedNumber);
        // Tags the move with the local client's id, while name and player id are the current
        // player's.
        mMove.setSelfIdForAutoMoveSetting(activity.localPlayerId);
        activity.debugLog += "Played oline move timer mn   gn " + generatedNumber + "\n\n";

        Log.d("Ludo123", "auto move final play");
        // Kept in moveSubmitTimer on the activity, this one-shot timer delays the submission by
        // 1000 ms.
        activity.moveSubmitTimer = new CountDownTimer(1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mMove.setTimeStamp(System.currentTimeMillis() + activity.timeOffset);
                // Key positions are copied from the game state at submit time, after the
                // one-second wait, not at the timeout.
                com.zendalin.ludopunch.LudoPlayWithFriendsActivity.writeKeyInfoToMove(mMove, activity.gameState.players);

                // If multiplayer is no longer active the move is built but not submitted.
                if (activity.isMultiplayerActive() == false) return;

                activity.movesRef.h("move")
                        .k(mMove)
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public final void onFailure(Exception e) {
                                Log.d("LudoPunchTag ", mMove.getGameMoveNumber() + "    auto move failure" + e.toString());
                            }
                        })
                        .addOnSuccessListener(new OnSuccessListener() {
                            @Override
                            public final void onSuccess(Object result) {
                                // Timers are cancelled first; the activity is checked again
                                // because it may have stopped while the write was pending.
                                activity.cancelTimers();
                                if (activity.isMultiplayerActive()) {
                                    activity.appendEventLog("autoMove OnSuccess gmn"
                                            + mMove.getGameMoveNumber() + " name" + mMove.getPlayerName()
                                            + " selfId " + mMove.getSelfIdForAutoMoveSetting());

                                    /*
                                    updating state of players
                                     */
                                    com.zendalin.ludopunch.LudoPlayWithFriendsActivity.syncPlayersState(activity
                                            , activity.players
                                            , mMove);
                                    // Runs after syncPlayersState so the board replays the move's
                                    // player and number on the state synced from this same move.
                                    com.zendalin.ludopunch.LudoPlayWithFriendsActivity.autoMove(activity, mMove.getPlayerId(), mMove.getGeneratedNumber());
                                    /*
                                     Write player status to database
                                     */
                                    activity.writePlayerGameInfo(activity.gameState.currentPlayer, mMove);
                                    System.out.println("Data saved successfully.");
                                    Log.d("Ludo123", "data saved succes");
                                    activity.debugLog += "compeiton listener " + " saved" + "\n\n";
                                }
                            }
                        });
            }
        }.start();
    }
}
