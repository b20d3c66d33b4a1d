// Stand-in for Firebase Auth's FacebookAuthCredential.
package t9;

public class c_2 extends AuthCredential {
  public c_2(String accessToken) {
    super("facebook.com", accessToken);
  }
}
