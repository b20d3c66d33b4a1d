/*
 * Walks a returning key back toward home one path index per animation. Each finished hop asks the
 * activity to animate the key one index lower, until the hop to the home point (step -1) ends.
 * Then the key's animating and reset flags are cleared, it takes its start values, and the turn is
 * updated for the key's owner.
 */
package com.zendalin.ludopunch;

import android.animation.Animator;

import app.ludo.callbacks.LudoKeyAnimator;

public final class KeyAnimationListener implements Animator.AnimatorListener {
    public final LudoPlayActivity activity;
    public final LudoKeyAnimator animator;
    public final int duration;
    public final LudoKey key;
    public final int step;

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.key.setIsAnimating(true);
    }

    public KeyAnimationListener(int step, int duration, LudoKey key, LudoPlayActivity activity, LudoKeyAnimator animator) {
        this.activity = activity;
        this.key = key;
        this.step = step;
        this.animator = animator;
        this.duration = duration;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Step -1 is the final hop to the home point, so it ends the chain instead of starting
        // another hop.
        if (this.step >= 0) {
            this.activity.animateKey(this.key, this.animator, this.step - 1, this.duration);
            return;
        }
        this.key.setIsAnimating(false);
        this.key.setResetToStart(false);
        this.key.setDefaultValuesForStartPosition();
        this.activity.updateTurn(this.animator);
    }
}
