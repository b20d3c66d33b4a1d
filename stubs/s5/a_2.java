// Stand-in for Mobile Ads' RewardedAd: a load succeeds at once; a shown ad opens the ad screen
// (AdActivity), which gives its reward as it shows.
package s5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdActivity;

public abstract class a_2 {
  /** load(context, adUnitId, request, callback). */
  public static void b(Context context, String adUnitId, b5.f_2 request, l5.b_2 loadCallback) {
    loadCallback.g(new a_2() {});
  }

  /** show(activity, rewardListener). */
  public void c(Activity activity, b5.n_2 rewardListener) {
    AdActivity.show(activity, rewardListener::b, null);
  }
}
