/*
 * Receives the acknowledgement result for the all-dice product and logs both fields of the result.
 * On code 0 it asks the billing activity to restore that product.
 */
package app.ludo.callbacks;

import android.util.Log;

import f2.b_2;
import f2.f_2;

public final class BuyAllDiceAckListener implements b_2 {
    public final BillingActivity manager;

    @Override
    public final void a(f_2 result) {
        Log.d(this.manager.logTag, "onAcknowledgePurchaseResponse: " + result.a);
        Log.d(this.manager.logTag, "onAcknowledgePurchaseResponse: " + result.b);
        // Any nonzero code leaves the product locked here.
        if (result.a == 0) {
            this.manager.restorePurchase("buy_all_dice");
            Log.d(this.manager.logTag, "onAcknowledgePurchaseResponse: Setting purchase successfull..... unlocking all the stickers..");
        }
    }

    public BuyAllDiceAckListener(BillingActivity billingActivity) {
        this.manager = billingActivity;
    }
}
