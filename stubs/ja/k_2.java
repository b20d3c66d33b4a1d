// Replacement for the Realtime Database's FirebaseDatabase (the name the code uses): one per
// database URL. Field b is its configuration; c the repository, null until the database is used.
package ja;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class k_2 {
  private static final Map<String, k_2> INSTANCES = new HashMap<>();

  private final String url;
  public final oa.i_2 b = new oa.i_2();
  public oa.Repo c;

  private k_2(String url) {
    this.url = url;
  }

  /** getInstance(). */
  public static k_2 a() {
    return forUrl(null);
  }

  /** getInstance(url); null or empty is the default database. */
  public static synchronized k_2 forUrl(String url) {
    String key = url == null ? "" : url;
    k_2 database = INSTANCES.get(key);
    if (database == null) {
      database = new k_2(key);
      INSTANCES.put(key, database);
    }
    return database;
  }

  /** getReference(path). */
  public synchronized i_2 c(String path) {
    if (c == null) {
      b.j = true;
      c = new oa.Repo(url);
    }
    return new i_2(c, oa.Tree.path(new ArrayList<>(), path));
  }
}
