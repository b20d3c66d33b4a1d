// Replacement for the Realtime Database's DatabaseReference: a place in one database (field a).
package ja;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;

public class i_2 {
  public final oa.Repo a;
  private final List<String> path;

  public i_2(oa.Repo repo, List<String> path) {
    this.a = repo;
    this.path = path;
  }

  /** child(path). */
  public i_2 h(String child) {
    return new i_2(a, oa.Tree.path(path, child));
  }

  public String getKey() {
    return path.isEmpty() ? null : path.get(path.size() - 1);
  }

  /** The place, as the query spec that registrations carry. */
  public List<String> e() {
    return path;
  }

  /** setValue(value); null deletes. */
  public Task<Void> k(Object value) {
    return a.set(path, value);
  }

  /** updateChildren(values). */
  public Task<Void> l(Map<String, Object> values) {
    return a.update(path, values);
  }

  /** addListenerForSingleValueEvent. */
  public void b(t_2 listener) {
    a.addValueListener(this, listener, true);
  }

  /** addValueEventListener. */
  public t_2 c(t_2 listener) {
    a.addValueListener(this, listener, false);
    return listener;
  }

  /** removeEventListener(ValueEventListener). */
  public void f(t_2 listener) {
    a.remove(listener);
  }

  /** runTransaction(handler). */
  public void j(s_2.a_2 handler) {
    a.transaction(path, handler);
  }

  /** get(): the data as it is. */
  public Task<c_2> d() {
    return Tasks.forResult(a.snapshot(this, a.read(path)));
  }

  /** addChildEventListener, through its registration. */
  public void a(oa.a_2 registration) {
    a.addChildListener(this, registration.listener);
  }

  /** removeEventListener(ChildEventListener), through its registration. */
  public void g(oa.a_2 registration) {
    a.remove(registration.listener);
  }
}
