/*
 * Keeps the friends game activity's timeOffset in step with a long value read from a watched node,
 * noting each update in its debug log.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

import ja.c_2;
import ja.d_2;
import ja.t_2;

public final class ServerOffsetListener implements t_2 {
    public final LudoPlayWithFriendsActivity activity;

    @Override
    public final void a(c_2 snapshot) {
        // A missing or empty node keeps timeOffset at its last value.
        Long offset = snapshot.c(Long.class);
        if (offset != null) {
            this.activity.timeOffset = offset.longValue();
        }
        // Appended even when the value was missing, with no separator, so an offset of 1500 adds
        // ServerOffset 1500 directly after any earlier text.
        this.activity.debugLog += "ServerOffset " + this.activity.timeOffset;
    }

    @Override
    public final void b(d_2 error) {
        Log.d("timer database", "Listener was cancelled");
    }

    public ServerOffsetListener(LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity) {
        this.activity = ludoPlayWithFriendsActivity;
    }
}
