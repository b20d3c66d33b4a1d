// Stand-in for Facebook's LoginManager: j.a() = the instance, e() = log out.
package h4;

public class b0 {
  public static final Companion j = new Companion();
  private static final b0 INSTANCE = new b0();

  public static final class Companion {
    public b0 a() {
      return INSTANCE;
    }
  }

  public void e() {
    i3.a_2.setCurrent(null);
  }
}
