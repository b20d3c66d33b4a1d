package com.zendalin.ludopunch;

import android.os.CountDownTimer;
import android.util.Log;

import ja.t_2;

/**
 * Listens for a Boolean connection value and shows or hides the internet-lost layout.
 */
public final class ConnectionStateListener implements t_2 {
    public final LudoPlayWithFriendsActivity activity;

    public ConnectionStateListener(LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity) {
        this.activity = ludoPlayWithFriendsActivity;
    }

    @Override // ja.t_2
    public final void a(ja.c_2 snapshot) {
        LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity = this.activity;
        // Connection state is kept in autoMoveEnabled, so losing the connection also turns that
        // flag off.
        ludoPlayWithFriendsActivity.autoMoveEnabled = snapshot.c(Boolean.class).booleanValue();
        LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity2 = this.activity;
        boolean z = ludoPlayWithFriendsActivity2.autoMoveEnabled;
        if (z) {
            Log.d("conncectionstate", "connected");
            // Hide the "internet lost" layout only if the connection still holds after 3 seconds.
            new CountDownTimer(3000L, 3000L) { // from class: com.zendalin.ludopunch.ConnectionStateListener.1
                @Override // android.os.CountDownTimer
                public final void onFinish() {
                    LudoPlayWithFriendsActivity ludoPlayWithFriendsActivity3 = ConnectionStateListener.this.activity;
                    // Rechecked because the connection may have dropped again during the 3-second
                    // wait.
                    if (ludoPlayWithFriendsActivity3.autoMoveEnabled) {
                        ludoPlayWithFriendsActivity3.findViewById(R.id.internetLostLayout).setVisibility(8);
                        ludoPlayWithFriendsActivity3.internetLostShown = false;
                    }
                }

                @Override // android.os.CountDownTimer
                public final void onTick(long millisUntilFinished) {
                }
            }.start();
            return;
        }
        // On disconnect the current turn id is cleared and the layout is shown at once, unlike the
        // delayed hide.
        ludoPlayWithFriendsActivity2.currentTurnPlayerId = "";
        Log.d("conncectionstate", "not connected");
        this.activity.findViewById(R.id.internetLostLayout).setVisibility(0);
        this.activity.internetLostShown = true;
    }

    @Override // ja.t_2
    public final void b(ja.d_2 error) {
        // A cancelled listener is only logged, and the layout keeps its last state.
        Log.d("conncectionstate", "Listener was cancelled");
    }
}
