/*
 * Reports a failed player data read to the main activity by passing the exception's message, which
 * may be null, to onPlayerLoadFailed.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.zendalin.ludopunch.LudoMainActivity;


public final class MainFailureListener implements OnFailureListener {
    public final LudoMainActivity activity;

    @Override
    public final void onFailure(Exception exception) {
        LudoMainActivity.onPlayerLoadFailed(this.activity, exception.getMessage());
    }

    public MainFailureListener(LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
    }
}
