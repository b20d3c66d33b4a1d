// Replacement for the Realtime Database's DataSnapshot: field a is the data (an IndexedNode),
// field b the reference it was read at.
package ja;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
  /** Firebase's order of child keys: whole-number keys first by value, then the rest by text. */
  public static final Comparator<String> KEY_ORDER = (Comparator<String> & Serializable) (x, y) -> {
    Long nx = asIndex(x);
    Long ny = asIndex(y);
    if (nx != null && ny != null) {
      return nx.equals(ny) ? x.compareTo(y) : Long.compare(nx, ny);
    }
    if (nx != null || ny != null) {
      return nx != null ? -1 : 1;
    }
    return x.compareTo(y);
  };

  public final wa.i_2 a;
  public final i_2 b;

  public c_2(i_2 reference, wa.i_2 node) {
    this.b = reference;
    this.a = node;
  }

  /** exists(). */
  public boolean a() {
    return a.t.getValue() != null;
  }

  /** getChildren(). */
  public b_2 b() {
    return new b_2(this);
  }

  /** getValue(type). */
  public <T> T c(Class<T> type) {
    return sa.a_2.b(a.t.getValue(), type);
  }

  @Override
  public String toString() {
    return "DataSnapshot { key = " + b.getKey() + ", value = " + a.t.getValue() + " }";
  }

  private static Long asIndex(String key) {
    if (key.isEmpty() || key.length() > 18 || !key.matches("-?(0|[1-9][0-9]*)")) {
      return null;
    }
    return Long.parseLong(key);
  }

  /** A stored value as Java objects: maps, lists for maps keyed 0..n-1, and the leaf values. */
  public static Object toJava(Object value) {
    if (!(value instanceof Map)) {
      return value;
    }
    Map<?, ?> map = (Map<?, ?>) value;
    boolean dense = true;
    int index = 0;
    for (Object key : map.keySet()) {
      dense &= String.valueOf(index++).equals(key);
    }
    if (dense) {
      List<Object> list = new ArrayList<>();
      for (Object item : map.values()) {
        list.add(toJava(item));
      }
      return list;
    }
    Map<String, Object> out = new HashMap<>();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      out.put((String) entry.getKey(), toJava(entry.getValue()));
    }
    return out;
  }
}
