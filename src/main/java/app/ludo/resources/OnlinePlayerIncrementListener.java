/*
 * Same read-and-add step as OnlinePlayerCountListener: b adds amount to the Long read at
 * mutableData.b and leaves a null value unchanged. On commit, a sets KEY_COUNT_OFFLINE to whether
 * amount was positive.
 */
package app.ludo.resources;

import android.content.Context;
import android.util.Log;

import ja.n_2;
import ja.s_2;

import x6.q40;

public final class OnlinePlayerIncrementListener implements s_2.a_2 {
    public final int amount;
    public final Context context;

    /**
     * The argument order is context then amount, the reverse of OnlinePlayerCountListener.
     */
    public OnlinePlayerIncrementListener(Context context, int amount) {
        this.amount = amount;
        this.context = context;
    }

    @Override
    public final s_2.b_2 b(n_2 mutableData) {
        Long total = sa.a_2.b(((wa.n_2) ((q40) mutableData.a).u).z(mutableData.b).getValue(), Long.class);
        if (total == null) {
            return s_2.a(mutableData);
        }
        mutableData.a(Long.valueOf(total.longValue() + this.amount));
        return s_2.a(mutableData);
    }

    @Override
    public final void a(ja.d_2 databaseError, boolean committed) {
        Log.d("incrementOnlinePlayer", "postTransaction:onComplete:" + databaseError);
        if (committed) {
            PrefsHelper.put(this.context, this.amount > 0, "KEY_COUNT_OFFLINE");
        }
    }
}
