/*
 * Logs the display events of an interstitial. Once the ad has been shown, it clears the ad held by
 * the activity that the given load callback points to.
 */
package app.ludo.callbacks;

import android.util.Log;

public final class FullScreenAdListener extends android.support.v4.media.a_2 {
    public final InterstitialLoadCallback loader;
    public FullScreenAdListener(InterstitialLoadCallback loader) {
        super();
        this.loader = loader;
    }
    @Override
    public final void f() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void g(b5.a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void h() {
        loader.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
