/*
 * Dismisses whichever dialog reports the click, for any button, since which is not checked.
 */
package app.ludo.callbacks;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
