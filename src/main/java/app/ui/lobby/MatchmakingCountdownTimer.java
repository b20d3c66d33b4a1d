/*
 * Drives the matchmaking wait screen of LudoPlayOnlineMatchmakingActivity. On every tick it
 * advances a tick counter kept on the activity, grows a dots string every 15 ticks, shows the
 * seconds left and turns three waiting avatars by 4 more. When time runs out, it resets the
 * activity's counter and search flag and shows that no players were found. The activity then
 * leaves the queue and detaches its player and room listeners.
 */
package app.ui.lobby;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;
import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

public final class MatchmakingCountdownTimer extends CountDownTimer {
    public final LudoPlayOnlineMatchmakingActivity activity;
    public final TextView dotsView;
    public final TextView countdownView;
    public final View waitingView;
    public final ImageView avatarView;
    public final TextView statusView;

    /**
     * Creates a new matchmaking countdown timer.
     *
     * @param activity the matchmaking activity
     * @param millisInFuture the total duration in milliseconds
     */
    public MatchmakingCountdownTimer(LudoPlayOnlineMatchmakingActivity activity, long millisInFuture,
                              TextView dots, TextView countdown, View waiting,
                              ImageView avatar, TextView status) {
        // Ticks are requested every 25 ms. CountDownTimer skips ticks when the main thread is
        // busy, so waitingCount counts ticks seen rather than elapsed time.
        super(millisInFuture, 25L);
        this.activity = activity;
        this.dotsView = dots;
        this.countdownView = countdown;
        this.waitingView = waiting;
        this.avatarView = avatar;
        this.statusView = status;
    }

    /**
     * Updates the waiting indicators.
     *
     * @param millisUntilFinished milliseconds remaining before timeout
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // waitingCount lives on the activity, so it keeps growing across timers until onFinish
        // resets it. At 25 ms per tick, a dot is added about every 375 ms.
        activity.waitingCount++;
        if (activity.waitingCount % 15 == 0) {
            CharSequence waitingText = dotsView.getText();
            // The dots cycle ".", "..", up to ".....", then back to ".". Any text of five or more
            // characters is replaced by one dot, and an empty text becomes ".".
            if (waitingText.length() > 4) {
                dotsView.setText(".");
            } else {
                dotsView.setText(waitingText + ".");
            }
        }

        // Adding 800 before the integer division sets when each second is shown. For example, 4300
        // ms shows 5, 4100 ms shows 4, and anything below 200 ms shows 0.
        countdownView.setText("" + ((millisUntilFinished + 800L) / 1000L));

        // The avatars are looked up again on every tick. At 40 ticks a second, each one turns by
        // about 160 a second.
        ProfileWaitingPlayerView avatar1 = (ProfileWaitingPlayerView) activity.findViewById(R.id.profileImagePlayerWait1);
        avatar1.setCircleOutsideRotate(avatar1.getCircleOutsideRotate() + 4.0F);

        ProfileWaitingPlayerView avatar2 = (ProfileWaitingPlayerView) activity.findViewById(R.id.profileImagePlayerWait2);
        avatar2.setCircleOutsideRotate(avatar2.getCircleOutsideRotate() + 4.0F);

        ProfileWaitingPlayerView avatar3 = (ProfileWaitingPlayerView) activity.findViewById(R.id.profileImagePlayerWait3);
        avatar3.setCircleOutsideRotate(avatar3.getCircleOutsideRotate() + 4.0F);
    }

    /**
     * Resets the waiting UI and exits the queue when no players are found.
     */
    @Override
    public final void onFinish() {
        // The shared counter and the search flag go back to their start values before the
        // activity's queue and listeners are torn down.
        activity.waitingCount = 0;
        activity.searchStarted = false;
        countdownView.setText("0");
        // clearAnimation stops the waiting and avatar animations. The dots are emptied so the next
        // search restarts the cycle at ".".
        waitingView.clearAnimation();
        avatarView.clearAnimation();
        statusView.setText(R.string.players_not_found);
        dotsView.setText("");
        // CountDownTimer.cancel() prevents onFinish, so cancelling this timer skips these three
        // cleanup calls.
        activity.leaveGameQueue();
        activity.detachPlayerListeners();
        activity.detachRoomListener();
    }
}
