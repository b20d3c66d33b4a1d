// Stand-in for Mobile Ads' InterstitialAd: a load succeeds at once; a shown ad opens the ad
// screen (AdActivity), which reports that it was shown and, as it closes, dismissed.
package l5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdActivity;

public abstract class a_2 {
  private android.support.v4.media.a_2 callback;

  /** load(context, adUnitId, request, callback). */
  public static void b(Context context, String adUnitId, b5.f_2 request, b_2 loadCallback) {
    loadCallback.g(new a_2() {});
  }

  /** setFullScreenContentCallback. */
  public void c(android.support.v4.media.a_2 callback) {
    this.callback = callback;
  }

  /** show(activity). */
  public void e(Activity activity) {
    AdActivity.show(activity, callback);
  }
}
