/*
 * Tracks a Boolean connection state and shows or hides the activity's internet-lost overlay to
 * match. The unboxed value is stored in the activity's autoMoveEnabled field, which doubles as the
 * connection flag. A false value clears currentTurnPlayerId and shows the overlay at once. A true
 * value starts a one-shot 3-second timer. A cancelled listener is only logged.
 */
package com.zendalin.ludopunch;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import ja.t_2;

public final class ConnectionStateListener implements t_2 {
    public final LudoPlayWithFriendsActivity activity;

    public ConnectionStateListener(LudoPlayWithFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ja.c_2 snapshot) {
        // Unboxing here gives autoMoveEnabled its value. The timer's onFinish reads this field
        // again, so a false arriving within the 3 seconds keeps the overlay visible.
        this.activity.autoMoveEnabled = snapshot.c(Boolean.class).booleanValue();
        if (this.activity.autoMoveEnabled) {
            Log.d("conncectionstate", "connected");
            // Hide the "internet lost" layout only if the connection still holds after 3 seconds.
            new CountDownTimer(3000L, 3000L) {
                @Override
                public final void onFinish() {
                    // If the connection dropped and came back within the window, an earlier timer
                    // may also pass this check. Hiding an already hidden layout is harmless.
                    if (activity.autoMoveEnabled) {
                        activity.findViewById(R.id.internetLostLayout).setVisibility(View.GONE);
                        activity.internetLostShown = false;
                    }
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                }
            }.start();
            return;
        }
        this.activity.currentTurnPlayerId = "";
        Log.d("conncectionstate", "not connected");
        this.activity.findViewById(R.id.internetLostLayout).setVisibility(View.VISIBLE);
        this.activity.internetLostShown = true;
    }

    @Override
    public final void b(ja.d_2 error) {
        Log.d("conncectionstate", "Listener was cancelled");
    }
}
