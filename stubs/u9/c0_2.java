// Stand-in for Firebase Auth's AuthResult.
package u9;

public class c0_2 {
  public final h0_2 user;

  public c0_2(h0_2 user) {
    this.user = user;
  }
}
