/*
 * Dismisses the dialog given at construction when the bound view is clicked; the view argument is
 * ignored.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
