// Replacement for the Realtime Database's ChildEventListener: c = onChildAdded, e = onChildChanged,
// b = onChildRemoved, d = onChildMoved, a = onCancelled.
package ja;

public interface a_2 {
  void c(c_2 snapshot, String previousChildName);

  void e(c_2 snapshot);

  void b();

  void d();

  void a();
}
