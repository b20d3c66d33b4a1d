/*
 * Forwards a click on a store item to the billing activity together with the adapter, the item's
 * index and the dialog it sits in, all fixed at construction.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.view.View;

import app.ui.adapters.DiceListAdapter;

public final class ItemPurchaseClickListener implements View.OnClickListener {
    public final int index;
    public final DiceListAdapter item;
    public final BillingActivity manager;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.manager.onItemClicked(this.item, this.index, this.dialog);
    }

    /**
     * The dice store adapter is stored under its list adapter type.
     */
    public ItemPurchaseClickListener(BillingActivity billingActivity, BillingActivity.DiceStoreAdapter diceStoreAdapter, int index, Dialog dialog) {
        this.manager = billingActivity;
        this.item = diceStoreAdapter;
        this.index = index;
        this.dialog = dialog;
    }
}
