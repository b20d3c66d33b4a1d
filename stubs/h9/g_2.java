// Stand-in for Play Core's success-listener registration.
package h9;

/**
 * Posts a successful task's result to the listener through the executor.
 */
public class g_2 {
  private final n_2 executor;
  private final h4.h0_2 listener;

  public g_2(n_2 executor, h4.h0_2 listener) {
    this.executor = executor;
    this.listener = listener;
  }

  void run(o task) {
    if (task.b()) {
      executor.execute(() -> listener.a(task.a()));
    }
  }
}
