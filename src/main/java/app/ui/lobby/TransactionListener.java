/*
 * Transaction handler for LudoPlayOnlineMatchmakingActivity. b() hands the activity's user value
 * to mutableData.a and returns ja.s_2.a of that same data. a() logs the error it receives on
 * completion.
 */
package app.ui.lobby;

import android.util.Log;

import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;


public final class TransactionListener implements ja.s_2.a_2 {
    public final LudoPlayOnlineMatchmakingActivity activity;

    public TransactionListener(LudoPlayOnlineMatchmakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ja.s_2.b_2 b(ja.n_2 mutableData) {
        // The activity's user field is read when b() runs, not when this listener is created.
        mutableData.a(this.activity.user);
        return ja.s_2.a(mutableData);
    }

    @Override
    public final void a(ja.d_2 error, boolean commited) {
        // Only the error is logged, not the commited flag; a null error prints as "null".
        Log.d("transction", "postTransaction:onComplete:" + error);
    }
}
