// Replacement for the Realtime Database's Transaction, its Handler (b = doTransaction,
// a = onComplete) and Result.
package ja;

public class s_2 {
  public interface a_2 {
    b_2 b(n_2 data);

    void a(d_2 error, boolean committed);
  }

  public static class b_2 {
    public final n_2 data;

    b_2(n_2 data) {
      this.data = data;
    }
  }

  /** success(data). */
  public static b_2 a(n_2 data) {
    return new b_2(data);
  }
}
