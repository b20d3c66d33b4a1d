package app.ludo.callbacks;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/**
 * Dialog button handler that restarts a purchase for every product listed in the stored purchase.
 */
public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingActivity manager;
    public final Purchase purchase;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        for (String str : (ArrayList<String>) this.purchase.a()) {
            // Only "remove_all_ads" goes through the offer-based flow. Every other product uses
            // the plain buy flow.
            if (str.equals("remove_all_ads")) {
                this.manager.buyProductWithOffer(str);
            } else {
                this.manager.buyProduct(str);
            }
        }
    }

    public PurchaseDialogClickListener(BillingActivity billingActivity, Purchase purchase) {
        this.manager = billingActivity;
        this.purchase = purchase;
    }
}
