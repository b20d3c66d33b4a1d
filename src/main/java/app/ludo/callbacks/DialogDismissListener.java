/*
 * Click handler that dismisses the held dialog whenever the view it is attached to is tapped.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
  public final Dialog dialog;

  public DialogDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
