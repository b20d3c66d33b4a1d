/*
 * Reacts to three overridden callbacks through the activity of the listener it holds. One logs and
 * clears the activity's interstitialAd field. The other two log and then call loadInterstitialAd
 * on that activity, unless PrefsHelper reports ads as removed.
 */
package com.zendalin.ludopunch;

import android.util.Log;

import app.ludo.resources.PrefsHelper;

public final class FullScreenAdCallback extends android.support.v4.media.a_2 {
    public final LudoMainActivity.AdLoadListener host;

    public FullScreenAdCallback(LudoMainActivity.AdLoadListener host) {
        this.host = host;
    }

    @Override
    public final void h() {
        // Called when fullscreen content is shown.
        host.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public final void f() {
        Log.d("TAG", "The ad was dismissed.");

        if (!PrefsHelper.isAdsRemoved(host.activity)) {
            host.activity.loadInterstitialAd();
        }
    }

    @Override
    public final void g(b5.a_2 adError) {
        Log.d("TAG", "The ad failed to show.");

        if (!PrefsHelper.isAdsRemoved(host.activity)) {
            host.activity.loadInterstitialAd();
        }
    }
}
