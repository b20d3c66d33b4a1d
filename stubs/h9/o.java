// Stand-in for Play Core's Task: a (field) = lock, b (field) = the listeners, c (field) = complete,
// e = its exception; a() = result, b() = successful, c() = tell the listeners if complete.
package h9;

import java.util.ArrayList;
import java.util.List;

public class o {
  /** The listeners: a adds one, b tells them all once the task is complete. */
  public static final class Listeners {
    private final List<Object> registrations = new ArrayList<>();

    public void a(Object registration) {
      synchronized (registrations) {
        registrations.add(registration);
      }
    }

    public void b(o task) {
      List<Object> due;
      synchronized (registrations) {
        due = new ArrayList<>(registrations);
        registrations.clear();
      }
      for (Object registration : due) {
        if (registration instanceof f_2) {
          ((f_2) registration).run(task);
        } else if (registration instanceof g_2) {
          ((g_2) registration).run(task);
        }
      }
    }
  }

  public final Object a = new Object();
  public final Listeners b = new Listeners();
  public boolean c;
  public Exception e;
  private Object result;

  public Object a() {
    return result;
  }

  public boolean b() {
    synchronized (a) {
      return c && e == null;
    }
  }

  public void c() {
    synchronized (a) {
      if (!c) {
        return;
      }
    }
    b.b(this);
  }

  public void complete(Object value, Exception error) {
    synchronized (a) {
      c = true;
      result = value;
      e = error;
    }
  }
}
