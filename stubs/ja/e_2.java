// Stand-in for the Realtime Database's DatabaseException.
package ja;

public class e_2 extends RuntimeException {
  public e_2(String message) {
    super(message);
  }
}
