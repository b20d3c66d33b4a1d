/*
 * On click, has the main activity show its info popup for the stored image view, always passing
 * false as the third argument.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.zendalin.ludopunch.LudoMainActivity;

public final class MainImageToggleListener implements View.OnClickListener {
    public final LudoMainActivity activity;
    public final ImageView imageView;

    public MainImageToggleListener(LudoMainActivity mainActivity, Dialog dialog, ImageView imageView) {
        this.activity = mainActivity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        LudoMainActivity.showInfoPopup(this.activity, this.imageView, false);
    }
}
