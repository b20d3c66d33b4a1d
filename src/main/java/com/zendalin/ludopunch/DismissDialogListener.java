/*
 * Click listener that dismisses the dialog passed to its constructor on each click, whatever view
 * was clicked.
 */
package com.zendalin.ludopunch;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogListener(Dialog dialog){
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
