/*
 * Callback run when a reward is earned on the spin screen; it unlocks the wheel at once.
 */
package app.ludo.callbacks;

import android.view.View;
import android.widget.Toast;

import app.ludo.resources.PrefsHelper;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.SpinWinActivity;

public final class SpinRewardListener implements b5.n_2 {

    private final SpinWinActivity activity;

    public SpinRewardListener(SpinWinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
        Toast.makeText(activity, "Congratulations....you can spin again !!!", Toast.LENGTH_LONG).show();
        // Storing the current time minus 1 ms puts the unlock time in the past, so a later
        // comparison with the clock finds it already passed.
        PrefsHelper.put(
                activity,
                System.currentTimeMillis() - 1,
                "REWARD_UNLOCK_TIME"
        );
        // Hides the lock countdown and unlocks the wheel so the user can spin without waiting.
        activity.findViewById(R.id.spinLockTimeLayout).setVisibility(View.GONE);
        activity.spinWheel.setSpinLocked(false);
    }
}
