// Stand-in for Mobile Ads' client singleton holder.
package x6;

public class m90 {
  public static final dv1 b = new dv1();
}
