/*
 * Stops any animation running on the held ImageView once the popup this listener is attached to
 * closes.
 */
package app.ludo.callbacks;

import android.widget.ImageView;
import android.widget.PopupWindow;

public final class ClearAnimationDismissListener implements PopupWindow.OnDismissListener {
    public final ImageView view;

    public ClearAnimationDismissListener(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onDismiss() {
        view.clearAnimation();
    }
}
