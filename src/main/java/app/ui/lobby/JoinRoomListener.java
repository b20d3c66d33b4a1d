/*
 * Handles the result of reading a room's bet value when joining by code in CreateRoomActivity. If
 * dataSnapshot.a() is false or the value is 0 or less, a toast is shown. A bet above the player's
 * coins opens the not-enough-coins dialog. Otherwise, while the room is not yet attached, it
 * attaches the room listeners, fetches who will start the game and shows the entry amount. It then
 * starts listening on the room's StartMove node with a StartGameListener.
 */
package app.ui.lobby;

import android.widget.TextView;
import android.widget.Toast;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.CreateRoomActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class JoinRoomListener implements OnSuccessListener {
    public final CreateRoomActivity activity;

    public JoinRoomListener(CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ja.c_2 dataSnapshot = (ja.c_2) result;
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // toast or view lookup runs on a closing screen.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // The value is cast to Long and unboxed, so a null value throws NullPointerException
            // and a value of another type throws ClassCastException.
            if (!dataSnapshot.a() || (Long) dataSnapshot.a.t.getValue() <= 0L) {
                Toast.makeText(this.activity, "This Room does not exist. Please check the room code.", Toast.LENGTH_LONG).show();
                return;
            }
            long betAmount = (Long) dataSnapshot.a.t.getValue();
            // For example, a bet of 5000 against 3000 coins calls showNotEnoughCoinsDialog(false,
            // 5000).
            long playerCoins = LudoMainActivity.currentPlayer.getPlayerStats().getCoins();
            if (betAmount > playerCoins) {
                this.activity.showNotEnoughCoinsDialog(false, betAmount);
            } else if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
                String roomName = this.activity.roomCode;
                // Everything below runs only while isRoomAttached is false; this listener never
                // sets the flag itself.
                if (!this.activity.isRoomAttached) {
                    this.activity.attachRoomListeners(roomName, false);
                    // The activity-scoped addOnSuccessListener overload drops the callback once
                    // the activity stops, so PlayerNameListener only fires while the screen is
                    // active.
                    this.activity.roomsRef.h(roomName).h("playerNameStartGame").d().addOnSuccessListener(this.activity, new PlayerNameListener(this.activity));
                    ((TextView) this.activity.findViewById(R.id.entryAmountTextViewWaiting)).setText("Entry Amount : " + betAmount);
                    // The reference and listener are kept on the activity because
                    // StartGameListener later passes itself to startMoveRef.f.
                    this.activity.startMoveRef = this.activity.roomRef.h("StartMove");
                    // The bet read here travels with the listener and reaches the game screen as
                    // onlineGameRoomBetAmount.
                    this.activity.startMoveListener = new StartGameListener(this.activity, roomName, betAmount);
                    this.activity.startMoveRef.c(this.activity.startMoveListener);
                }
            }
        }
    }
}
