// Stand-in for Google Sign-In's GoogleSignInResult: t = status, u = account.
package x5;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
  public final Status t;
  public final GoogleSignInAccount u;

  public b_2(GoogleSignInAccount account, Status status) {
    this.u = account;
    this.t = status;
  }
}
