/*
 * On click, puts LudoMainActivity into its signing-in state and then calls signInGoogle with null;
 * the clicked view itself is never read.
 */
package app.ludo.callbacks;

import android.view.View;

import com.zendalin.ludopunch.LudoMainActivity;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LudoMainActivity activity;

    public GoogleSignInClickListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LudoMainActivity.showSigningInState(this.activity);
        this.activity.signInGoogle(null);
    }
}
