// Stand-in for Firebase Messaging's RemoteMessage: G0 = the data.
package pb;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class c0_2 {
  private final ArrayMap<String, String> data = new ArrayMap<>();

  public c0_2(Bundle extras) {
    if (extras != null) {
      // Keeps all string extras; RemoteMessage drops reserved keys.
      for (String key : extras.keySet()) {
        Object value = extras.get(key);
        if (value instanceof String) {
          data.put(key, (String) value);
        }
      }
    }
  }

  public Map<String, String> G0() {
    return data;
  }
}
