/*
 * After a consume call returns, restores every product in the purchase through the billing
 * activity when the response code is 0.
 */
package app.ludo.callbacks;

import com.android.billingclient.api.Purchase;


import f2.f_2;
import f2.h_2;

public final class PurchaseConsumeListener implements h_2 {
    public final BillingActivity manager;
    public final Purchase purchase;

    public final void a(f_2 result) {
        // Other codes restore nothing.
        if (result.a == 0) {
            for (String product : this.purchase.a()) {
                this.manager.restorePurchase(product);
            }
        }
    }

    public PurchaseConsumeListener(BillingActivity billingActivity, Purchase purchase) {
        this.manager = billingActivity;
        this.purchase = purchase;
    }
}
