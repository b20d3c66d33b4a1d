// Stand-in for Mobile Ads' AdView (banner): a load succeeds at once and tells the AdListener.
// It shows nothing.
package b5;

import android.content.Context;
import android.view.ViewGroup;

public class h_2 extends ViewGroup {
  private String adUnitId;
  private g_2 adSize;
  private c_2 listener;

  public h_2(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(g_2 adSize) {
    this.adSize = adSize;
  }

  public void setAdListener(c_2 listener) {
    this.listener = listener;
  }

  /** loadAd(request). */
  public void a(f_2 request) {
    if (listener != null) {
      listener.e();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {}
}
