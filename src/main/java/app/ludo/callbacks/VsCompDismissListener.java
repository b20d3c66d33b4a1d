/*
 * Clears the activity's `oneTokenDialog` field whenever the dialog is dismissed, whatever
 * dismissed it, so the field no longer refers to it.
 */
package app.ludo.callbacks;

import android.content.DialogInterface;

import com.zendalin.ludopunch.VsCompActivity;

public final class VsCompDismissListener implements DialogInterface.OnDismissListener {

    private final VsCompActivity activity;

    public VsCompDismissListener(VsCompActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.oneTokenDialog = null;
    }
}
