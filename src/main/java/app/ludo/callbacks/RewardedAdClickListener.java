/*
 * On click, calls c on the ad held in VsCompActivity.interstitialAd with a OneTokenUnlockCallback
 * for the dialog. It then calls s5.a_2.b with a b5.f_2 built from a fresh builder, sending the
 * result to InterstitialAdCallback.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.VsCompActivity;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final VsCompActivity activity;
    public final Dialog dialog;

    public RewardedAdClickListener(VsCompActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VsCompActivity owner = this.activity;
        Dialog dialog = this.dialog;
        s5.a_2 rewardedAd = owner.interstitialAd;
        // When interstitialAd is null, the only response is a log line and a toast. No new load is
        // started from that branch.
        if (rewardedAd != null) {
            rewardedAd.c(owner, new OneTokenUnlockCallback(owner, dialog));
            // Load the next ad right after showing this one
            b5.f_2.a_2 requestBuilder = new b5.f_2.a_2();
            s5.a_2.b(owner
                    , "ca-app-pub-0000000000000000/0000000000"
                    , new b5.f_2(requestBuilder)
                    , new InterstitialAdCallback(owner));
        } else {
            Log.d("rewardedAd", "The rewarded ad wasn't ready yet.");
            Toast.makeText(owner, R.string.unable_to_show_ad, Toast.LENGTH_LONG).show();
        }
    }
}
