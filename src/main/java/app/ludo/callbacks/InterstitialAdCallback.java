/*
 * g() stores the loaded object as the activity's interstitialAd. f() logs the error text and sets
 * that field to null, so a failed load leaves no ad stored.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.VsCompActivity;

public final class InterstitialAdCallback extends l5.b_2 {
  public final VsCompActivity activity;

  public InterstitialAdCallback(VsCompActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void g(Object loadedAd) {
    this.activity.interstitialAd = (s5.a_2) loadedAd;
    Log.d("Ads", "Ad was loaded.");
  }

  @Override
  public final void f(b5.k_2 error) {
    Log.d("Ads", (String) error.c);
    this.activity.interstitialAd = null;
  }
}
