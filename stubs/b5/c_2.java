// Stand-in for Mobile Ads' AdListener: e = onAdLoaded.
package b5;

public abstract class c_2 {
  public void e() {}
}
