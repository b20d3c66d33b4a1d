// Stand-in for Google Sign-In's intent helper: a (field) = its logger, a (method) = the intent of
// the sign-in screen.
package y5;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class m_2 {
  public static final i6.a_2 a = new i6.a_2("GoogleSignInCommon");

  public static Intent a(Context context, GoogleSignInOptions options) {
    return new Intent(context, SignInHubActivity.class);
  }
}
