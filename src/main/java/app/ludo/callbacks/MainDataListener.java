/*
 * Passes the result of a read on the player's data to the main activity. A snapshot goes to
 * onPlayerLoaded with the auth object and reference captured at construction, and the b field of
 * an error goes to onPlayerLoadFailed.
 */
package app.ludo.callbacks;

import com.zendalin.ludopunch.LudoMainActivity;

import ja.c_2;
import ja.d_2;
import ja.i_2;
import ja.t_2;
import t9.n_2;

public final class MainDataListener implements t_2 {
    public final LudoMainActivity activity;
    public final n_2 auth;
    public final i_2 reference;

    @Override
    public final void a(c_2 snapshot) {
        LudoMainActivity.onPlayerLoaded(this.activity, snapshot, this.auth, this.reference);
    }

    @Override
    public final void b(d_2 error) {
        LudoMainActivity.onPlayerLoadFailed(this.activity, error.b);
    }

    public MainDataListener(n_2 auth, i_2 reference, LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
        this.auth = auth;
        this.reference = reference;
    }
}
