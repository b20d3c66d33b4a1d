// Stand-in for Mobile Ads' AdRequest and its Builder.
package b5;

public class f_2 {
  public static class a_2 {}

  public f_2(a_2 builder) {}
}
