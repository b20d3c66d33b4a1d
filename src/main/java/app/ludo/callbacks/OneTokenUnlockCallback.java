/*
 * On b(), ticks the activity's one-token checkbox, dismisses the dialog and shows a long
 * congratulation toast.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.zendalin.ludopunch.VsCompActivity;

public final class OneTokenUnlockCallback implements b5.n_2 {
  public final VsCompActivity activity;
  public final Dialog dialog;

  public OneTokenUnlockCallback(VsCompActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void b() {
    // The change listener is removed before setChecked, so ticking the box here does not trigger
    // it.
    this.activity.oneTokenCheckBox.setOnCheckedChangeListener(null);
    this.activity.oneTokenCheckBox.setChecked(true);
    this.dialog.dismiss();
    Toast.makeText(this.activity, "Congratulations....You can play with one token out !!!", Toast.LENGTH_LONG).show();
  }
}
