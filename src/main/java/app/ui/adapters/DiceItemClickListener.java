/*
 * Handles a tap on a dice store tile. Tapping the dice that is already selected does nothing. Dice
 * 0, or any dice once the KEY_ALL_DICE_BUY preference is true, becomes selected: its position is
 * written to KEY_SELECTED_DICE and the adapter redraws. Any other dice opens a full-screen dialog
 * that shows that dice, offers to buy all dice or to watch an ad, and has a close button.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendalin.ludopunch.R;

import app.ludo.callbacks.BillingActivity;
import app.ludo.callbacks.BuyAllDiceClickListener;
import app.ludo.callbacks.DismissDialogListener;
import app.ludo.callbacks.ItemPurchaseClickListener;
import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.PrefsHelper;

public final class DiceItemClickListener implements View.OnClickListener {

    public final DiceListAdapter adapter;
    public final int position;

    public DiceItemClickListener(int position, DiceListAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Taps on positions past the end of diceImageIds do nothing.
        if (adapter.diceImageIds.length > position) {
            // The adapter must be a BillingActivity.DiceStoreAdapter. Its activity serves as the
            // Context for preferences and as the activity that owns the dialog.
            BillingActivity.DiceStoreAdapter storeAdapter = (BillingActivity.DiceStoreAdapter) adapter;
            // PrefsHelper.get returns an Object that is unboxed here as Integer and below as
            // Boolean, so these keys must hold those types or the cast throws.
            if (position != ((Integer) PrefsHelper.get(storeAdapter.activity, "KEY_SELECTED_DICE")).intValue()) {
                // locked dice open the unlock dialog, unlocked ones get selected
                if (position != 0 && !(Boolean) PrefsHelper.get(storeAdapter.activity, "KEY_ALL_DICE_BUY")) {
                    BillingActivity activity = storeAdapter.activity;
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    LudoUtils.applyLocaleToDialog(dialog);
                    dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.purchase_dice_dialog, null));
                    ((ImageView) dialog.findViewById(R.id.diceToUnlock)).setImageResource(GameResources.diceStoreIcons[position]);
                    f2.j_2 productDetails = BillingActivity.productDetails.get("buy_all_dice");
                    // The price text comes from the "buy_all_dice" entry in
                    // BillingActivity.productDetails when one is present; otherwise the fixed text
                    // " $$" is shown.
                    String price = productDetails != null ? productDetails.a().a : " $$";
                    ((TextView) dialog.findViewById(R.id.buyAllDicePriceText)).setText(price);
                    ((RelativeLayout) dialog.findViewById(R.id.iapDice)).setOnClickListener(new BuyAllDiceClickListener(activity));
                    ((RelativeLayout) dialog.findViewById(R.id.btnDiceWatchAd))
                            .setOnClickListener(new ItemPurchaseClickListener(activity, storeAdapter, position, dialog));
                    dialog.findViewById(R.id.btnCloseDialog).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.show();
                } else {
                    PrefsHelper.put(storeAdapter.activity, position, "KEY_SELECTED_DICE");
                    storeAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
