// Stand-in for Firebase Auth's GoogleAuthCredential.
package t9;

public class q extends AuthCredential {
  public q(String idToken, String accessToken) {
    super("google.com", idToken);
  }
}
