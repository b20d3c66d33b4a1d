/*
 * Closes the popup window given at construction whenever the view it is set on is clicked.
 */
package app.ludo.callbacks;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
    public final PopupWindow popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public PopupDismissListener(PopupWindow popupWindow) {
        this.popup = popupWindow;
    }
}
