/*
 * On any dialog button, starts a new purchase for each product in the stored purchase.
 * remove_all_ads goes through the offer flow and all other products through the plain flow.
 */
package app.ludo.callbacks;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;


public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingActivity manager;
    public final Purchase purchase;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A purchase listing two products starts two flows, one after the other.
        for (String product : this.purchase.a()) {
            if (product.equals("remove_all_ads")) {
                this.manager.buyProductWithOffer(product);
            } else {
                this.manager.buyProduct(product);
            }
        }
    }

    public PurchaseDialogClickListener(BillingActivity billingActivity, Purchase purchase) {
        this.manager = billingActivity;
        this.purchase = purchase;
    }
}
