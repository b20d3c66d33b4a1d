// Stand-in for Mobile Ads' logger.
package x6;

import android.util.Log;

public class r90 {
  public static void h(String message, Throwable error) {
    Log.e("Ads", message, error);
  }

  public static void b(String message) {
    Log.d("Ads", message);
  }
}
