package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog's action button: hands the dialog to the screen's onDialogAction.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final BillingActivity activity;
    public final Dialog dialog;

    public DialogActionListener(BillingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.onDialogAction(dialog);
    }
}
