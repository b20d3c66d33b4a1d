// Stand-in for Facebook's CallbackManagerImpl: a (field) = callbacks by request code,
// a (method) = onActivityResult.
package x3;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class d_2 implements i3.n_2 {
  /** Request code offsets; c() = toRequestCode(). */
  public enum c_2 {
    Login;

    public int c() {
      return 64206 + ordinal();
    }
  }

  public final Map<Integer, Object> a = new HashMap<>();

  public boolean a(int requestCode, int resultCode, Intent data) {
    Object callback = a.get(requestCode);
    if (callback instanceof h4.a0_2) {
      ((h4.a0_2) callback).onActivityResult(resultCode, data);
      return true;
    }
    return false;
  }
}
