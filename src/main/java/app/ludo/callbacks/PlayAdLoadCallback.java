/*
 * Load callback for the play screen's interstitial. A loaded ad is stored on the activity and
 * given a full-screen callback; a failure logs the error and clears the field.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoPlayActivity;

import l5.a_2;
import l5.b_2;

public final class PlayAdLoadCallback extends b_2 {
    public final LudoPlayActivity activity;

    @Override
    public final void g(Object ad) {
        this.activity.interstitialAd = (a_2) ad;
        Log.i("Ads", "onAdLoaded");
        // The full-screen callback clears this field once the ad is shown.
        this.activity.interstitialAd.c(new PlayFullScreenAdCallback(this));
    }

    @Override
    public final void f(b5.k_2 error) {
        Log.i("Ads", (String) error.c);
        this.activity.interstitialAd = null;
    }

    public PlayAdLoadCallback(LudoPlayActivity ludoPlayActivity) {
        this.activity = ludoPlayActivity;
    }
}
