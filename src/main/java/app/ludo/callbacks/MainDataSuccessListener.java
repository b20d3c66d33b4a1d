/*
 * Success side of a one-time player data read, handing the result to onPlayerLoaded with the
 * stored auth object and reference.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zendalin.ludopunch.LudoMainActivity;

import ja.c_2;
import ja.i_2;
import t9.n_2;

public final class MainDataSuccessListener implements OnSuccessListener {
    public final LudoMainActivity activity;
    public final n_2 auth;
    public final i_2 reference;

    @Override
    public final void onSuccess(Object result) {
        // The result must be a c_2; any other type throws ClassCastException here.
        LudoMainActivity.onPlayerLoaded(this.activity, (c_2) result, this.auth, this.reference);
    }

    public MainDataSuccessListener(n_2 auth, i_2 reference, LudoMainActivity ludoMainActivity) {
        this.activity = ludoMainActivity;
        this.auth = auth;
        this.reference = reference;
    }
}
