// Replacement for the Realtime Database's ValueEventListener: a = onDataChange, b = onCancelled.
package ja;

public interface t_2 {
  void a(c_2 snapshot);

  void b(d_2 error);
}
