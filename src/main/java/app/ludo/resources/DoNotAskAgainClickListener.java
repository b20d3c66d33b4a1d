/*
 * Dialog button handler that stores true under do_not_ask_again through PrefsHelper and then
 * closes the dialog, the same for any button it is attached to.
 */
package app.ludo.resources;

import android.app.Activity;
import android.content.DialogInterface;

import com.zendalin.ludopunch.LudoMainActivity;

public final class DoNotAskAgainClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DoNotAskAgainClickListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrefsHelper.put(this.activity, Boolean.valueOf(true), "do_not_ask_again");
        dialog.dismiss();
    }
}
