// Stand-in for Mobile Ads' flag group: background initialization is off.
package x6;

public class ps {
  public static final Flag a = new Flag();
  public static final Flag b = new Flag();

  public static class Flag {
    public Object d() {
      return Boolean.FALSE;
    }
  }
}
