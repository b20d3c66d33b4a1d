package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

import s7.d_2;
import s7.i_2;
import t9.q;

/**
 * Completion listener for the sign-in task. Success fetches the current user.
 */
public final class GoogleSignInListener implements d_2<Object> {
    public final LudoMainActivity activity;
    public final String idToken;

    @Override
    public final void s(i_2<Object> task) {
        if (task.q()) {
            Log.d("Google Sign IN", "signInWithCredential:success");
            LudoMainActivity.fetchCurrentUser(this.activity);
            return;
        }
        // On failure, a new q is built from the same stored idToken and handed to firebaseAuth.c.
        // CredentialCompleteListener receives that second task's result, so this listener never
        // runs twice.
        Log.w("Google Sign IN", "signInWithCredential:failure", task.l());
        LudoMainActivity mainActivity = this.activity;
        q credential = new q(this.idToken, null);
        mainActivity.firebaseAuth.c(credential).t(mainActivity, new CredentialCompleteListener(mainActivity));
    }

    public GoogleSignInListener(LudoMainActivity ludoMainActivity, String idToken) {
        this.activity = ludoMainActivity;
        this.idToken = idToken;
    }
}
