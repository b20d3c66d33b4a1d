/*
 * Handles the spin-win interstitial's full-screen events; only the shown event acts, clearing the
 * activity's stored ad through the owning load callback, while dismissal and show failure are
 * logged.
 */
package app.ludo.callbacks;

import android.support.v4.media.a_2;
import android.util.Log;

public final class SpinWinFullScreenAdCallback extends a_2 {
    public final SpinWinAdLoadCallback owner;

    @Override
    public final void f() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void g(b5.a_2 error) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void h() {
        this.owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public SpinWinFullScreenAdCallback(SpinWinAdLoadCallback spinWinAdLoadCallback) {
        this.owner = spinWinAdLoadCallback;
    }
}
