package com.zendalin.ludopunch;

import android.app.Activity;
import android.util.Log;

/**
 * Full-screen content callback for the app open ad.
 * After the ad is dismissed or fails to show, the caller is notified and a new ad is loaded.
 */
public final class AdShowCallback extends android.support.v4.media.a_2 {
    public final LudoMainApplication.OnShowAdCompleteListener listener;
    public final LudoMainApplication.AppOpenAdManager appOpenManager;
    public final Activity activity;

    /**
     * The activity is kept so the next ad can be loaded after this one closes.
     */
    public AdShowCallback(Activity activity, LudoMainApplication.AppOpenAdManager appOpenManager, LudoMainApplication.OnShowAdCompleteListener listener) {
        super();
        this.appOpenManager = appOpenManager;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * appOpenAd must be null before loadAd runs; otherwise isAdAvailable would still be true and
     * loadAd would return early.
     */
    @Override
    public final void f() {
        // Called when fullscreen content is dismissed.
        // Set the reference to null so isAdAvailable() returns false.

        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.listener.onShowAdComplete();
        this.appOpenManager.loadAd(activity);
    }

    /**
     * Same cleanup as on dismissal, so a failed show never leaves isShowingAd stuck at true.
     */
    @Override
    public final void g(b5.a_2 adError) {
        // Called when fullscreen content failed to show.
        // Set the reference to null so isAdAvailable() returns false.

        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + (String)adError.c);
        this.listener.onShowAdComplete();
        this.appOpenManager.loadAd(activity);
    }

    @Override
    public final void h() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
