/*
 * Handles the result of a credential sign-in task, including the further call that
 * FacebookCredentialListener makes. Success is handled the same way there: the guest-image
 * preference becomes false and the current user is fetched. Failure logs, shows a short toast with
 * the exception and hands the result back to the activity, with no further attempt.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.util.Log;
import android.widget.Toast;

import app.ludo.resources.PrefsHelper;
import com.zendalin.ludopunch.LudoMainActivity;

public final class SignInResultListener implements OnCompleteListener<Object> {
    public final LudoMainActivity activity;

    public SignInResultListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            Log.d("facebook handle", "signInWithCredential:success");
            PrefsHelper.put(this.activity, Boolean.FALSE, "KEY_GUEST_PROFILE_IMAGE_SELECTED");
            LudoMainActivity.fetchCurrentUser(activity);
        } else {
            Log.d("facebookHandle", "signInWithCredential:failure", task.getException());
            Toast.makeText(this.activity,
                    "Authentication failed. " + task.getException(),
                    Toast.LENGTH_SHORT
            ).show();
            // firebaseAuth.f is read at failure time and can be null, as the null check in
            // FirebaseSignInClickListener shows.
            this.activity.updateSignInState(this.activity.firebaseAuth.f, false);
        }
    }
}
