/*
 * Keeps the main activity's roomsRefreshTime in step with a long value read from a watched node,
 * and only logs when the listener is cancelled.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

import ja.c_2;
import ja.d_2;
import ja.t_2;

public final class MainServerTimeListener implements t_2 {
    public final LudoMainActivity activity;

    @Override
    public final void a(c_2 snapshot) {
        // A missing or empty node keeps roomsRefreshTime at its last value.
        Long offset = snapshot.c(Long.class);
        if (offset != null) {
            this.activity.roomsRefreshTime = offset.longValue();
        }
    }

    @Override
    public final void b(d_2 error) {
        // Cancellation leaves roomsRefreshTime at its last value.
        Log.d("timer database", "Listener was cancelled");
    }

    public MainServerTimeListener(LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
    }
}
