/*
 * Click listener that closes the dialog it was built with; the exit dialog's No button uses it.
 */
package com.zendalin.ludopunch;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
