/*
 * On click, plays the click sound, dismisses the given dialog and clears the activity's
 * `oneTokenDialog` reference.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;

import com.zendalin.ludopunch.VsCompActivity;

public final class VsCompDialogClickListener implements View.OnClickListener {

    private final VsCompActivity activity;
    private final Dialog dialog;

    public VsCompDialogClickListener(VsCompActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.soundManager.playClick(activity);
        dialog.dismiss();
        // Cleared after dismiss, so once this returns the field no longer points at the dismissed
        // dialog.
        activity.oneTokenDialog = null;
    }
}
