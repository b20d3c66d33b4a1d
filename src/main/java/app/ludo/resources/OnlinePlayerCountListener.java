/*
 * Callback pair used by LudoUtils.countOnlinePlayer. b reads the value at mutableData.b as a Long
 * and, when it is present, writes it back increased by amount. a receives an error object and a
 * committed flag; it logs both and, on commit, records a preference flag.
 */
package app.ludo.resources;

import android.content.Context;
import android.util.Log;

import ja.n_2;
import ja.s_2;

import x6.q40;

public final class OnlinePlayerCountListener implements s_2.a_2 {
    public final int amount;
    public final Context context;
    public final boolean withFriends;

    public OnlinePlayerCountListener(int amount, Context context, boolean withFriends) {
        this.amount = amount;
        this.withFriends = withFriends;
        this.context = context;
    }

    @Override
    public final s_2.b_2 b(n_2 mutableData) {
        Long total = sa.a_2.b(((wa.n_2) ((q40) mutableData.a).u).z(mutableData.b).getValue(), Long.class);
        // A null read leaves the data unchanged rather than starting it at amount.
        if (total == null) {
            return s_2.a(mutableData);
        }
        // Example: a stored 12 with amount -1 becomes 11.
        mutableData.a(Long.valueOf(total.longValue() + this.amount));
        return s_2.a(mutableData);
    }

    @Override
    public final void a(ja.d_2 databaseError, boolean committed) {
        Log.d("incrementOnlinePlayer", "postTransaction:onComplete:" + databaseError);
        if (committed) {
            // The key is chosen once; the value is true only for a positive amount.
            String key = "KEY_COUNT_ONLINE_PLAY";
            if (this.withFriends) {
                key = "KEY_COUNT_ONLINE_WITH_FRIENDS";
            }
            // Stores true only for a positive amount; zero or a negative amount stores false.
            PrefsHelper.put(this.context, this.amount > 0, key);
        }
    }
}
