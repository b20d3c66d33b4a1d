// Stand-in for Play Core's logger: g = info, d = error.
package x6;

import android.util.Log;

public class l6_2 {
  private final String tag;

  public l6_2(String tag) {
    this.tag = tag;
  }

  public void g(String format, Object... args) {
    Log.i(tag, String.format(format, args));
  }

  public void d(String message) {
    Log.e(tag, message);
  }
}
