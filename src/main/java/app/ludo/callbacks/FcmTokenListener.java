/*
 * Handles a token request result. On success the token is written under the current player's
 * messaging_token key. On failure a warning is logged with the task's exception.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final LudoMainActivity activity;

    public FcmTokenListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        String message;
        if (!task.isSuccessful()) {
            message = "Fetching FCM registration token failed";
        } else {
            // LudoMainActivity.currentPlayer must already be set, because its player id is read
            // without a null check.
            String token = task.getResult();

            // Store the token under the current player's "Users" entry
            ja.k_2.a()
                    .c("Users")
                    .h(LudoMainActivity.currentPlayer.getPlayerId())
                    .h("messaging_token")
                    .k(token);

            // Returning here keeps success out of the warning below, which runs only when message
            // was set.
            return;
        }
        Log.w("tokenException", message, task.getException());
    }
}
