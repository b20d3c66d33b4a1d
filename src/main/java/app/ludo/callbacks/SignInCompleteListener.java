package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

import s7.d_2;
import s7.i_2;

/**
 * Completion listener for anonymous sign-in. Success fetches the current user.
 */
public final class SignInCompleteListener implements d_2<Object> {
    public final LudoMainActivity activity;

    @Override
    public final void s(i_2<Object> task) {
        if (task.q()) {
            Log.d("signInAnonymously", "signInAnonymously:success");
            LudoMainActivity.fetchCurrentUser(this.activity);
            return;
        }
        // Failure shows the login-fail dialog and resets sign-in state to no user before returning
        // control.
        Log.w("signInAnonymously", "signInAnonymously:failure", task.l());
        this.activity.showLoginFailDialog();
        this.activity.updateSignInState(null, false);
    }

    public SignInCompleteListener(LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
    }
}
