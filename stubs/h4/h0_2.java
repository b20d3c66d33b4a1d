// Stand-in for the review flow's no-op success listener.
package h4;

public class h0_2 {
  public void a(Object result) {}
}
