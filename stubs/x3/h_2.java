// Stand-in for Facebook's FacebookException.
package x3;

public class h_2 extends RuntimeException {
  public h_2(String message) {
    super(message);
  }
}
