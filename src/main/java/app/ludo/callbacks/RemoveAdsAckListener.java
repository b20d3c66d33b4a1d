/*
 * Receives the acknowledgement result for an ads-removal purchase and logs both result fields. On
 * code 0 it has the billing activity restore the remove_ads product.
 */
package app.ludo.callbacks;

import android.util.Log;

import f2.b_2;
import f2.f_2;

public final class RemoveAdsAckListener implements b_2 {
    public final BillingActivity manager;

    @Override
    public final void a(f_2 result) {
        Log.d(this.manager.logTag, "onAcknowledgePurchaseResponse: " + result.a);
        Log.d(this.manager.logTag, "onAcknowledgePurchaseResponse: " + result.b);
        // Any nonzero code is only logged above.
        if (result.a == 0) {
            this.manager.restorePurchase("remove_ads");
            Log.d(this.manager.logTag, "onAcknowledgePurchaseResponse: Setting purchase successfull..... unlocking all the stickers..");
        }
    }

    public RemoveAdsAckListener(BillingActivity billingActivity) {
        this.manager = billingActivity;
    }
}
