/*
 * Handles the anonymous sign-in result. On success the main activity fetches the current user; on
 * failure it shows the login failure dialog and resets its sign-in state with no user.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;


public final class SignInCompleteListener implements OnCompleteListener<Object> {
    public final LudoMainActivity activity;

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            Log.d("signInAnonymously", "signInAnonymously:success");
            LudoMainActivity.fetchCurrentUser(this.activity);
            return;
        }
        Log.w("signInAnonymously", "signInAnonymously:failure", task.getException());
        this.activity.showLoginFailDialog();
        this.activity.updateSignInState(null, false);
    }

    public SignInCompleteListener(LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
    }
}
