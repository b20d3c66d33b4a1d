/*
 * On click, plays the click sound and starts a purchase of the product with id `remove_ads`
 * through the vs-computer activity.
 */
package app.ludo.callbacks;

import android.view.View;

import com.zendalin.ludopunch.VsCompActivity;

public final class RemoveAdsClickListener implements View.OnClickListener {

    private final VsCompActivity activity;

    public RemoveAdsClickListener(VsCompActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.soundManager.playClick(activity);
        activity.buyProduct("remove_ads");
    }
}
