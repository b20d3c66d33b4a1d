/*
 * When the popup closes, stops any animation running on the held ImageView so it does not keep
 * animating unseen.
 */
package app.ludo.callbacks;

import android.widget.ImageView;
import android.widget.PopupWindow;

public final class AnimationClearOnDismissListener implements PopupWindow.OnDismissListener {
  public final ImageView view;

  public AnimationClearOnDismissListener(ImageView view) {
    this.view = view;
  }

  @Override
  public final void onDismiss() {
    this.view.clearAnimation();
  }
}
