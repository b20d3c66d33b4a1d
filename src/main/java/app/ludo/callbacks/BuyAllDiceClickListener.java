/*
 * Starts the purchase flow for the all-dice product through the billing activity each time the
 * bound view is clicked.
 */
package app.ludo.callbacks;

import android.view.View;

public final class BuyAllDiceClickListener implements View.OnClickListener {
    public final BillingActivity manager;

    @Override
    public final void onClick(View view) {
        this.manager.buyProduct("buy_all_dice");
    }

    public BuyAllDiceClickListener(BillingActivity billingActivity) {
        this.manager = billingActivity;
    }
}
