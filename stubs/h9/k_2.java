// Stand-in for Play Core's TaskCompletionSource: a = its task.
package h9;

public class k_2 {
  public final o a = new o();
}
