// Stand-in for Google Sign-In's GoogleSignInClient: a = the application context, d = the options,
// e() = how it signs in (4: the sign-in screen itself), d() = sign out.
package x5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
  public final Context a;
  public final GoogleSignInOptions d;

  public a_2(Activity activity, GoogleSignInOptions options) {
    this.a = activity.getApplicationContext();
    this.d = options;
  }

  public int e() {
    return 4;
  }

  public Task<Void> d() {
    return Tasks.forResult(null);
  }
}
