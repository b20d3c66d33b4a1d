package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.zendalin.ludopunch.LudoMainActivity;

/**
 * Click handler that opens the create-room info popup on the main activity for the image view
 * stored here.
 */
public final class ImageViewClickListener implements View.OnClickListener {
    public final LudoMainActivity activity;
    public final ImageView imageView;

    public ImageViewClickListener(LudoMainActivity mainActivity, Dialog dialog, ImageView imageView) {
        this.activity = mainActivity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        LudoMainActivity.showInfoPopup(this.activity, this.imageView, true);
    }
}
