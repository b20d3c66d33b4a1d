/*
 * Delays the sign-in refresh by half a second. After one 500 ms countdown it logs the user, marks
 * the main activity as signed in with that user, and saves installer info.
 */
package app.ludo.callbacks;

import android.os.CountDownTimer;
import android.util.Log;

import com.zendalin.ludopunch.LudoMainActivity;

public final class FriendsLoadTimer extends CountDownTimer {

    private final LudoMainActivity activity;
    private final t9.n_2 user;

    public FriendsLoadTimer(LudoMainActivity activity, t9.n_2 user) {
        super(500, 500);
        this.activity = activity;
        this.user = user;
    }

    /**
     * Ticks are ignored; only `onFinish` does work.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        Log.d("setUFriends", "authstatelistener " + user.J0());

        activity.updateSignInState(user, true);
        LudoMainActivity.saveInstallerInfo(activity, user);
    }
}
