// Stand-in for Mobile Ads' flag registry holder: every flag reads as off.
package i5;

public class r_2 {
  public static final r_2 d = new r_2();
  public final Flags c = new Flags();

  public static class Flags {
    public Object a(Object flag) {
      return Boolean.FALSE;
    }
  }
}
