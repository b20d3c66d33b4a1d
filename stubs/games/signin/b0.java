// Stand-in for PlayGamesSdk: c = initialize, b = check that it is, a = the games manager.
package games.signin;

import android.content.Context;

public final class b0 {
  private static boolean initialized;

  public static void c(Context context) {
    initialized = true;
  }

  public static void b() {
    if (!initialized) {
      throw new IllegalStateException("PlayGamesSdk.initialize() was not called");
    }
  }

  public static Object a() {
    return GamesManagerImpl.INSTANCE;
  }
}
