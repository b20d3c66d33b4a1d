// Stand-in for Play Games' request wrapper (kind 4: a request built from a task factory, b).
package x6;

public class ge {
  public final int a;
  public final Object b;

  public ge(int kind, Object taskFactory) {
    this.a = kind;
    this.b = taskFactory;
  }
}
