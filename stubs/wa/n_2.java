// Replacement for the Realtime Database's Node: z = getChild(path), getValue = the Java value.
package wa;

import java.util.List;

public interface n_2 {
  n_2 z(List<String> path);

  Object getValue();

  int getChildCount();

  /** The stored value (maps with string keys in key order, Long, Double, String, Boolean). */
  Object raw();
}
