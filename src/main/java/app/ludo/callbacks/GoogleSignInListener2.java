package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.util.Log;
import android.widget.Toast;

import com.zendalin.ludopunch.LudoMainActivity;

/**
 * Completion callback for the Google credential sign-in; task.isSuccessful() picks the branch.
 */
public final class GoogleSignInListener2 implements OnCompleteListener<Object> {

    private final LudoMainActivity activity;

    public GoogleSignInListener2(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            // Sign in success
            Log.d("Google Sign IN", "signInWithCredential:success");
            LudoMainActivity.fetchCurrentUser(activity);
        } else {
            // If sign in fails, display a message to the user.
            Log.w("Google Sign IN", "signInWithCredential:failure", task.getException());
            Toast.makeText(activity,
                    task.getException().getLocalizedMessage(),
                    Toast.LENGTH_SHORT).show();
            activity.updateSignInState(activity.firebaseAuth.f, false);
        }
    }
}
