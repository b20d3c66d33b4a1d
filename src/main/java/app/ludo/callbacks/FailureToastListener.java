package app.ludo.callbacks;

import android.widget.Toast;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

/**
 * Failure callback that shows the exception's message to the user as a long toast.
 */
public final class FailureToastListener implements s7.e_2 {
    public final LudoPlayWithFriendsActivity activity;

    public FailureToastListener(LudoPlayWithFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Exception e) {
        Toast.makeText(this.activity,
                e.getMessage(),
                Toast.LENGTH_LONG
        ).show();
    }
}
