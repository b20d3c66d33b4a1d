/*
 * Dismisses the stored dialog on each click, ignoring which view was clicked.
 */
package com.zendalin.ludopunch;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that closes the given dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance closes only this one dialog.
     */
    public final Dialog dialog;

    public CloseDialogListener( Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
