/*
 * Decides what follows each one-square hop started by moveKey. While hops remain and the key is
 * below path position 56, it stores the remaining count on the key and starts the next hop. When
 * the walk ends, it clears the key's move state and sends every key flagged for reset back toward
 * home through animateKey. If nothing was reset, it updates the turn and plays the landing sound;
 * otherwise it plays the capture sound and leaves the turn update to KeyAnimationListener.
 */
package com.zendalin.ludopunch;

import android.animation.Animator;
import android.util.Log;

import app.ludo.callbacks.LudoKeyAnimator;

import app.ludo.resources.LudoUtils;

public final class PathMoveListener implements Animator.AnimatorListener {
    public final LudoPlayActivity activity;
    public final LudoKeyAnimator animator;
    public final LudoKey key;
    public final int moves;

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.key.setIsAnimating(true);
        this.activity.soundManager.playKeyMove(this.activity);
    }

    public PathMoveListener(int moves, LudoKey key, LudoPlayActivity activity, LudoKeyAnimator animator) {
        this.activity = activity;
        this.key = key;
        this.moves = moves;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Log.d("animation end move key", this.key.getPostionX() + "  " + this.key.getPostionY());
        // Position 56 ends the walk even when hops remain, so a key never steps past that index.
        if (this.moves <= 0 || this.key.getCurrentPathPostion() >= 56) {
            this.key.setIsAnimating(false);
            this.key.setMoveNumber(0);
            boolean resetSome = false;
            // Send captured keys back home, faster the further they had travelled
            for (LudoKeyAnimator player : this.activity.game.players) {
                for (LudoKey k : player.keys) {
                    if (k.isResetToStart()) {
                        int pos = k.getCurrentPathPostion();
                        // Duration per hop in ms is 50 up to position 10, 43 up to 20, 37 up to
                        // 30, 30 up to 40, and 25 beyond. Example: a key at 35 first goes to index
                        // 34 and takes 36 hops of 30 ms to reach home.
                        int speed = 25;
                        if (pos <= 10) {
                            speed = 50;
                        } else if (pos <= 20) {
                            speed = 43;
                        } else if (pos <= 30) {
                            speed = 37;
                        } else if (pos <= 40) {
                            speed = 30;
                        }
                        this.activity.animateKey(k, player, pos - 1, speed);
                        resetSome = true;
                    }
                }
            }
            // The turn is updated here only when nothing was sent home; otherwise each returning
            // key's KeyAnimationListener does it when that key arrives.
            if (!resetSome) {
                this.activity.updateTurn(this.animator);
                if (LudoUtils.isFixedPosition(this.key.getPostionX(), this.key.getPostionY())) {
                    this.activity.soundManager.playSafeArea(this.activity);
                } else if (this.key.getCurrentPathPostion() == 56) {
                    this.activity.soundManager.playHomeWin(this.activity);
                }
            } else {
                this.activity.soundManager.playCapture(this.activity);
            }
        } else {
            // The key's move number is updated to the hops still due before the next hop starts.
            this.key.setMoveNumber(this.moves);
            this.activity.moveKey(this.key, this.animator, this.moves - 1);
        }
    }
}
