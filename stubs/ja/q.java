// Replacement for the Realtime Database's ServerValue: a = TIMESTAMP, which becomes the time of
// the write when it is stored.
package ja;

import java.util.Collections;
import java.util.Map;

public class q {
  public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}
