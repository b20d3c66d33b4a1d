package app.ludo.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zendalin.ludopunch.LudoMainActivity;

/**
 * Completion callback for the Google credential sign-in; task.q() picks the branch.
 */
public final class GoogleSignInListener2 implements s7.d_2<Object> {

    private final LudoMainActivity activity;

    public GoogleSignInListener2(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void s(s7.i_2<Object> task) {
        if (task.q()) {
            // Sign in success
            Log.d("Google Sign IN", "signInWithCredential:success");
            LudoMainActivity.fetchCurrentUser(activity);
        } else {
            // If sign in fails, display a message to the user.
            Log.w("Google Sign IN", "signInWithCredential:failure", task.l());
            Toast.makeText(activity,
                    task.l().getLocalizedMessage(),
                    Toast.LENGTH_SHORT).show();
            activity.updateSignInState(activity.firebaseAuth.f, false);
        }
    }
}
