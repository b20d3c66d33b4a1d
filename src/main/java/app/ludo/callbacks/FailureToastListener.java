/*
 * Shows the failed task's exception message as a long toast on the held
 * LudoPlayWithFriendsActivity; no other state changes and nothing is retried.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import android.widget.Toast;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

public final class FailureToastListener implements OnFailureListener {
    public final LudoPlayWithFriendsActivity activity;

    public FailureToastListener(LudoPlayWithFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.activity,
                e.getMessage(),
                Toast.LENGTH_LONG
        ).show();
    }
}
