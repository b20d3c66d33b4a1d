// Replacement for the Realtime Database's DatabaseError: b is the message.
package ja;

public class d_2 {
  public final String b;

  public d_2(String message) {
    this.b = message;
  }

  @Override
  public String toString() {
    return "DatabaseError: " + b;
  }
}
