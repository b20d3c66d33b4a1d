// Stand-in for Play In-App Review's ReviewManager: a (method) = launchReviewFlow, which completes
// without showing anything.
package e9;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

public class e_2 {
  public final i_2 a;

  public e_2(i_2 service) {
    this.a = service;
  }

  public h9.o a(Activity activity, ReviewInfo info) {
    h9.o flow = new h9.o();
    flow.complete(null, null);
    return flow;
  }
}
