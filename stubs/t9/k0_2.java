// Stand-in for Firebase Auth's sign-in result callback: makes the signed-in user current.
package t9;

import com.google.firebase.auth.FirebaseAuth;

public class k0_2 {
  private final FirebaseAuth auth;

  public k0_2(FirebaseAuth auth) {
    this.auth = auth;
  }

  public void a(n_2 user) {
    synchronized (auth) {
      auth.f = user;
    }
  }
}
