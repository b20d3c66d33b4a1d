// Stand-in for Mobile Ads' AdView (banner): a load succeeds at once and tells the AdListener.
// It shows nothing, in the space of its ad size.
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

  /** As tall as its ad size (a banner of 50 dp without one), as wide as it may be. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    int height = (int) ((adSize != null ? adSize.height : 50) * density);
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {}
}
