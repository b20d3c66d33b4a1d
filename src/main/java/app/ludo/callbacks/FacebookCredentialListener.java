/*
 * Reacts to a completed task for LudoMainActivity. On success it stores false under
 * KEY_GUEST_PROFILE_IMAGE_SELECTED and has the activity fetch the current user. On failure it
 * makes one further call, firebaseAuth.c, built from the stored token, and hands that result to
 * SignInResultListener, which makes no further call.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.util.Log;

import app.ludo.resources.PrefsHelper;
import com.zendalin.ludopunch.LudoMainActivity;

public final class FacebookCredentialListener implements OnCompleteListener<Object> {
    public final LudoMainActivity activity;
    public final i3.a_2 accessToken;

    public FacebookCredentialListener(LudoMainActivity activity, i3.a_2 token) {
        this.activity = activity;
        this.accessToken = token;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            Log.d("facebook handle", "signInWithCredential:success");
            PrefsHelper.put(this.activity, Boolean.FALSE, "KEY_GUEST_PROFILE_IMAGE_SELECTED");
            LudoMainActivity.fetchCurrentUser(this.activity);
        } else {
            Log.d("facebook handle", "handleFacebookAccessToken:" + this.accessToken);
            // Only the token's x field is used to build the t9.c_2 passed to firebaseAuth.c.
            t9.c_2 credential = new t9.c_2(this.accessToken.x);
            this.activity.firebaseAuth.c(credential).addOnCompleteListener(this.activity, new SignInResultListener(this.activity));
        }
    }
}
