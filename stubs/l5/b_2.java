// Stand-in for Mobile Ads' interstitial and rewarded load callbacks: f = failed, g = loaded.
package l5;

public abstract class b_2 {
  public void f(b5.k_2 error) {}

  public void g(Object ad) {}
}
