// Stand-in for Firebase Auth's backend request: e sets the app, d the result callback.
package g7;

public abstract class bh {
  public k9.e_2 app;
  public t9.k0_2 callback;

  public bh e(k9.e_2 app) {
    this.app = app;
    return this;
  }

  public bh d(t9.k0_2 callback) {
    this.callback = callback;
    return this;
  }

  /** Carries the request out and returns its result. */
  abstract Object run();
}
