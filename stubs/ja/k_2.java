// Replacement for the Realtime Database's FirebaseDatabase (the name the code uses). Field b is
// its configuration and c the repository, which is null until the database is first used.
package ja;

public class k_2 {
  private static k_2 defaultInstance;

  public final oa.i_2 b = new oa.i_2();
  public Object c;

  /** getInstance(). */
  public static synchronized k_2 a() {
    if (defaultInstance == null) {
      defaultInstance = new k_2();
    }
    return defaultInstance;
  }
}
