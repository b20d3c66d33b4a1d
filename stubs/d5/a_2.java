// Stand-in for Mobile Ads' AppOpenAd: a load succeeds at once; a shown ad opens the ad screen
// (AdActivity), which reports that it was shown and, as it closes, dismissed.
package d5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdActivity;

public abstract class a_2 {
  public android.support.v4.media.a_2 callback;

  /** AppOpenAdLoadCallback: f = failed to load, g = loaded. */
  public abstract static class a_3 {
    public void f(b5.k_2 error) {}

    public void g(Object ad) {}
  }

  /** load(context, adUnitId, request, callback). */
  public static void b(Context context, String adUnitId, b5.f_2 request, a_3 loadCallback) {
    loadCallback.g(new a_2() {});
  }

  /** setFullScreenContentCallback. */
  public void c(android.support.v4.media.a_2 callback) {
    this.callback = callback;
  }

  /** show(activity). */
  public void d(Activity activity) {
    AdActivity.show(activity, callback);
  }
}
