// Stand-in for Mobile Ads' LoadAdError.
package b5;

public class k_2 extends a_2 {
  public k_2(String message) {
    super(message);
  }
}
