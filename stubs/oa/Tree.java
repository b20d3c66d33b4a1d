// Part of the Realtime Database replacement: the data tree as plain values (maps with string keys
// in Firebase's key order, Long, Double, String, Boolean), never changed in place: a write returns
// a new root. Shared by the client and the loopback server.
package oa;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Tree {
  private static final Map<String, Object> INFO = new TreeMap<>(ja.c_2.KEY_ORDER);

  static {
    INFO.put("connected", Boolean.TRUE);
    INFO.put("serverTimeOffset", 0L);
  }

  private Tree() {}

  /** A path of keys from a slash-separated string. */
  public static List<String> path(List<String> base, String relative) {
    List<String> out = new ArrayList<>(base);
    for (String key : relative.split("/")) {
      if (!key.isEmpty()) {
        out.add(key);
      }
    }
    return out;
  }

  /** What the server holds before any player: the default database's player counters at 0. */
  public static Object seed(String url) {
    if (!url.isEmpty()) {
      return null;
    }
    Map<String, Object> counts = new TreeMap<>(ja.c_2.KEY_ORDER);
    for (String counter : new String[] {"offlinePlayerCount", "onlinePlay", "onlinePlayWithFriends"}) {
      counts.put(counter, 0L);
    }
    return set(null, path(new ArrayList<>(), "OnlinePlayerCount"), 0, counts);
  }

  /** The value at a path; .info/connected is true and .info/serverTimeOffset is 0. */
  public static Object get(Object root, List<String> path) {
    List<String> keys = path;
    if (!path.isEmpty() && path.get(0).equals(".info")) {
      root = INFO;
      keys = path.subList(1, path.size());
    }
    for (String key : keys) {
      root = root instanceof Map ? ((Map<?, ?>) root).get(key) : null;
    }
    return root;
  }

  /** The root after a write: the value replaces what is at the path, or with merge each of its
   *  entries replaces what is at the path below it. Null deletes, and empty maps go. */
  public static Object apply(Object root, List<String> path, Object value, boolean merge) {
    if (!merge) {
      return set(root, path, 0, value);
    }
    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
      root = set(root, path(path, (String) entry.getKey()), 0, entry.getValue());
    }
    return root;
  }

  private static Object set(Object node, List<String> path, int index, Object value) {
    if (index == path.size()) {
      return value;
    }
    Map<String, Object> map = new TreeMap<>(ja.c_2.KEY_ORDER);
    if (node instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
        map.put((String) entry.getKey(), entry.getValue());
      }
    }
    String key = path.get(index);
    Object child = set(map.get(key), path, index + 1, value);
    if (child == null) {
      map.remove(key);
    } else {
      map.put(key, child);
    }
    return map.isEmpty() ? null : map;
  }

  /** The plain value of what the app writes, with ServerValue.TIMESTAMP as the time now. */
  public static Object plain(Object value, long now) {
    return resolve(sa.a_2.toPlain(value), now);
  }

  private static Object resolve(Object value, long now) {
    if (!(value instanceof Map)) {
      return value;
    }
    Map<?, ?> map = (Map<?, ?>) value;
    if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
      return now;
    }
    Map<String, Object> out = new TreeMap<>(ja.c_2.KEY_ORDER);
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      out.put((String) entry.getKey(), resolve(entry.getValue(), now));
    }
    return out;
  }

  /** Sends one message of the loopback protocol; false if the other side is gone. */
  static boolean send(ObjectOutputStream out, Object... message) {
    try {
      out.writeObject(message);
      out.reset();
      out.flush();
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
