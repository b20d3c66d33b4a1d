/*
 * When the dialog is cancelled, clears the activity's `oneTokenDialog` field so the activity no
 * longer holds that dialog.
 */
package app.ludo.callbacks;

import android.content.DialogInterface;

import com.zendalin.ludopunch.VsCompActivity;

public final class VsCompCancelListener implements DialogInterface.OnCancelListener {

    private final VsCompActivity activity;

    public VsCompCancelListener(VsCompActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.oneTokenDialog = null;
    }

}
