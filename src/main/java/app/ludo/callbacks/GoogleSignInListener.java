package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

import t9.q;

/**
 * Completion listener for the sign-in task. Success fetches the current user.
 */
public final class GoogleSignInListener implements OnCompleteListener<Object> {
    public final LudoMainActivity activity;
    public final String idToken;

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            Log.d("Google Sign IN", "signInWithCredential:success");
            LudoMainActivity.fetchCurrentUser(this.activity);
            return;
        }
        // On failure, a new q is built from the same stored idToken and handed to firebaseAuth.c.
        // GoogleSignInListener2 receives that second task's result, so this listener never
        // runs twice.
        Log.w("Google Sign IN", "signInWithCredential:failure", task.getException());
        q credential = new q(this.idToken, null);
        this.activity.firebaseAuth.c(credential).addOnCompleteListener(this.activity, new GoogleSignInListener2(this.activity));
    }

    public GoogleSignInListener(LudoMainActivity ludoMainActivity, String idToken) {
        this.activity = ludoMainActivity;
        this.idToken = idToken;
    }
}
