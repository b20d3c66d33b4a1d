/*
 * Closes the stored dialog on a click of the view it is attached to, whatever view is passed in.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
