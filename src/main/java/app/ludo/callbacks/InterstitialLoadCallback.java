/*
 * Receives the result of an interstitial load for one activity. A loaded ad is stored on the
 * activity and given a FullScreenAdListener, while a failure logs the error text and leaves no ad
 * stored.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

public final class InterstitialLoadCallback extends l5.b_2 {

    public final LudoPlayWithFriendsActivity activity;

    public InterstitialLoadCallback(LudoPlayWithFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void g(Object interstitialAd) {
        activity.interstitialAd = (l5.a_2) interstitialAd;
        Log.i("Ads", "onAdLoaded");
        activity.interstitialAd.c(new FullScreenAdListener(this));
    }

    @Override
    public final void f(b5.k_2 loadAdError) {
        Log.i("Ads", (String) loadAdError.c);
        activity.interstitialAd = null;
    }

}
