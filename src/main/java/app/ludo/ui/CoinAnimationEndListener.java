/*
 * Hands the end of the coin animator set back to the owning CoinRainView by calling its abstract
 * finish hook after the default end handling.
 */
package app.ludo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CoinAnimationEndListener extends AnimatorListenerAdapter {
    public final CoinRainView view;

    public CoinAnimationEndListener(final CoinRainView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        this.view.onAnimationsFinished();
    }
}
