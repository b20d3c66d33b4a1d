// Stand-in for Facebook's AccessToken: d() = the current token, x = its text, E = the default
// expiry; c_2.b() = the current token as its companion hands it out.
package i3;

import java.util.Date;

public class a_2 {
  public static final Date E = new Date(Long.MAX_VALUE);
  private static a_2 current;

  public final String x;

  public a_2(String token) {
    this.x = token;
  }

  public static a_2 d() {
    return current;
  }

  public static void setCurrent(a_2 token) {
    current = token;
  }

  public static final class c_2 {
    public static a_2 b() {
      return current;
    }
  }
}
