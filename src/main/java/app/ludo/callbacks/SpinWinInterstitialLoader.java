/*
 * Load callback that stores a loaded ad in the spin-win activity's rewardedAd field, or logs the
 * error text and clears that field on failure; no full-screen callback is attached here.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.SpinWinActivity;

import l5.b_2;
import s5.a_2;

public final class SpinWinInterstitialLoader extends b_2 {
    public final SpinWinActivity activity;

    @Override
    public final void g(Object ad) {
        this.activity.rewardedAd = (a_2) ad;
        Log.d("Ads", "Ad was loaded.");
    }

    @Override
    public final void f(b5.k_2 error) {
        Log.d("Ads", (String) error.c);
        this.activity.rewardedAd = null;
    }

    public SpinWinInterstitialLoader(SpinWinActivity spinWinActivity) {
        this.activity = spinWinActivity;
    }
}
