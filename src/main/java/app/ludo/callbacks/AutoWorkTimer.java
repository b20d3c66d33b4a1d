/*
 * A one-shot countdown that does all its work in onFinish: it posts the stored move on the event
 * bus and, if the given player is still animating, picks a piece for the rolled number and posts a
 * PieceMoveEvent for it. onTick is empty, so only the timeout matters. The activity's turnLocked
 * flag is cleared at the end of every finish, whether or not a piece was moved.
 */
package app.ludo.callbacks;

import android.os.CountDownTimer;
import android.util.Log;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;

public final class AutoWorkTimer extends CountDownTimer {
    public final LudoPlayWithFriendsActivity activity;
    public final LabeledIndex move;
    public final LudoKeyAnimator player;
    public final int generatedNumber;
    public final String playerId;
    public final String logLabel;

    public AutoWorkTimer(LudoPlayWithFriendsActivity activity, long timeout, LabeledIndex move, LudoKeyAnimator player, int generatedNumber, String playerId, String logLabel) {
        // The 100 ms tick interval has no effect, because onTick does nothing.
        super(timeout, 100L);
        this.activity = activity;
        this.move = move;
        this.player = player;
        this.generatedNumber = generatedNumber;
        this.playerId = playerId;
        this.logLabel = logLabel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // The move is posted on every finish, before the animating check and whatever its result.
        app.ludo.events.EventBus.getInstance().post(this.move);
        if (this.player.animating) {
            int keyIndex = app.ludo.events.ComputerMove.chooseKey(activity.gameState.players, player, generatedNumber);
            activity.debugLog = activity.debugLog + " inside autowork  " + playerId + "  " + keyIndex + "\n\n";
            // A negative key index posts nothing, and only the debug log records the attempt.
            if (keyIndex >= 0) {
                Log.d("check move data base", new StringBuilder("data changed 22 ").append(logLabel).toString());
                // The current player is set before the event is posted, so handlers of the event
                // see this player as current.
                activity.gameState.setCurrentPlayer(playerId);
                PieceMoveEvent event = new PieceMoveEvent(keyIndex, generatedNumber, playerId);
                app.ludo.events.EventBus.getInstance().post(event);
            }

        } else {
            Log.d("writekeyInfo", "automove");
        }

        activity.turnLocked = false;

    }
}
