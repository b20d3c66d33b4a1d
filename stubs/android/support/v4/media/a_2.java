// Stand-in for Mobile Ads' FullScreenContentCallback: f = dismissed, g = failed to show, h = shown.
package android.support.v4.media;

public abstract class a_2 {
  public void f() {}

  public void g(b5.a_2 error) {}

  public void h() {}
}
