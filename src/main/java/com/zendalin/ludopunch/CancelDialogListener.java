package com.zendalin.ludopunch;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the given dialog.
 */

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The listener holds one dialog for its whole lifetime and only ever dismisses that one.
     */
    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog is simply dismissed.
     */
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
