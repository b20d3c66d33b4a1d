// Stand-in for Play In-App Review's requestReviewFlow request: it gives review information.
package e9;

import com.google.android.play.core.review.ReviewInfo;

public class g_2 {
  private final h9.k_2 source;

  public g_2(i_2 service, h9.k_2 source, h9.k_2 sameSource) {
    this.source = source;
  }

  public void run() {
    source.a.complete(new ReviewInfo() {}, null);
  }
}
