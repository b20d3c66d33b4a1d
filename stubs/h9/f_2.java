// Stand-in for Play Core's complete-listener registration.
package h9;

/**
 * Runs the listener on its executor.
 */
public class f_2 {
  private final n_2 executor;
  private final a_2 listener;

  public f_2(n_2 executor, a_2 listener) {
    this.executor = executor;
    this.listener = listener;
  }

  void run(o task) {
    executor.execute(() -> listener.a(task));
  }
}
