package app.ludo.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import app.ludo.resources.GameResources;
import app.ui.adapters.DiceListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the screens that sell: it connects Play Billing, loads the products, buys them and
 * hands each entitlement to the screen. restorePurchase(id) grants an entitlement (after a
 * purchase is acknowledged or consumed, or when an owned purchase is found again);
 * grantPurchase(id) takes a one-time entitlement back when it is no longer owned.
 */
public abstract class BillingActivity extends Activity implements BillingClient.PurchasesListener {
    /** Products bought once and kept. */
    public static final List<String> ONE_TIME_PRODUCTS = Arrays.asList("remove_ads", "remove_all_ads", "buy_all_dice");
    /** Coin packs, consumed when bought. */
    public static final List<String> COIN_PRODUCTS = Arrays.asList("coins_1000", "coins_5000", "coins_10000", "coins_20000", "coins_50000");

    public static Map<String, f2.j_2> productDetails = new HashMap<>();

    public String logTag = "BillingActivity";
    public BillingClient billingClient;

    /** Grants the entitlement of a product. */
    public abstract void restorePurchase(String productId);

    /** Takes back the entitlement of a one-time product. */
    public abstract void grantPurchase(String productId);

    public void initBillingClient() {
        billingClient = new BillingClient(this);
        billingClient.startConnection(new Runnable() {
            @Override
            public void run() {
                List<String> products = new ArrayList<>(ONE_TIME_PRODUCTS);
                products.addAll(COIN_PRODUCTS);
                billingClient.queryProductDetails(products, new BillingClient.ProductDetailsListener() {
                    @Override
                    public void onProductDetails(f2.f_2 result, List<f2.j_2> details) {
                        for (f2.j_2 product : details) {
                            productDetails.put(product.productId, product);
                        }
                    }
                });
                billingClient.queryPurchases(new BillingClient.PurchasesListener() {
                    @Override
                    public void onPurchases(f2.f_2 result, List<Purchase> owned) {
                        Set<String> ownedProducts = new HashSet<>();
                        for (Purchase purchase : owned) {
                            ownedProducts.addAll(purchase.a());
                            handlePurchase(purchase);
                        }
                        for (String product : ONE_TIME_PRODUCTS) {
                            if (!ownedProducts.contains(product)) {
                                grantPurchase(product);
                            }
                        }
                    }
                });
            }
        });
    }

    public void initBilling() {
        initBillingClient();
    }

    public void buyProduct(String productId) {
        f2.j_2 product = productDetails.get(productId);
        if (billingClient == null || product == null) {
            Toast.makeText(this, "The store is not available right now.", Toast.LENGTH_SHORT).show();
            return;
        }
        billingClient.launchBillingFlow(this, product);
    }

    /** The ad-free offer, bought through the same flow. */
    public void buyProductWithOffer(String productId) {
        buyProduct(productId);
    }

    @Override
    public void onPurchases(f2.f_2 result, List<Purchase> purchases) {
        if (result.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            Log.d(logTag, "onPurchasesUpdated: " + result.a + " " + result.b);
            Toast.makeText(this, "Purchase not completed.", Toast.LENGTH_SHORT).show();
        }
    }

    /** Consumes a coin pack; acknowledges a one-time product. Both then grant it. */
    public void handlePurchase(Purchase purchase) {
        List<String> products = purchase.a();
        if (COIN_PRODUCTS.containsAll(products)) {
            billingClient.consumeAsync(purchase, new PurchaseConsumeListener(this, purchase));
        } else if (products.contains("buy_all_dice")) {
            billingClient.acknowledgePurchase(purchase, new BuyAllDiceAckListener(this));
        } else {
            billingClient.acknowledgePurchase(purchase, new RemoveAdsAckListener(this));
        }
    }

    /** The coin shop: pick a pack, then confirm the purchase. */
    public void openPurchaseDetailsDialog(View view) {
        final List<String> products = new ArrayList<>(COIN_PRODUCTS);
        products.add("remove_all_ads");
        String[] labels = new String[products.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(products.get(i));
        }
        new AlertDialog.Builder(this).setTitle("Store").setItems(labels, (dialog, which) -> {
            String product = products.get(which);
            new AlertDialog.Builder(BillingActivity.this)
                    .setMessage("Buy " + label(product) + "?")
                    .setPositiveButton("Buy", new PurchaseDialogClickListener(BillingActivity.this, new Purchase(product)))
                    .setNegativeButton("Cancel", null)
                    .show();
        }).setNegativeButton("Close", null).show();
    }

    private String label(String product) {
        f2.j_2 details = productDetails.get(product);
        String price = details != null ? details.a().a : " $$";
        String name = product.startsWith("coins_") ? product.substring(6) + " Coins" : "Remove Ads";
        return name + " - " + price;
    }

    /** The dice store: the dice, the selected one marked. */
    public void showDiceStoreDialog(View view) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ListView list = new ListView(this);
        list.setAdapter(new DiceStoreAdapter(this, GameResources.diceStoreIcons));
        dialog.setContentView(list);
        dialog.show();
    }

    /** A locked die's "watch an ad" button. */
    public void onItemClicked(DiceListAdapter adapter, int index, Dialog dialog) {
        unlockDiceWithAd(adapter, index, dialog);
    }

    /** Shows a rewarded ad and, on the reward, selects the die. */
    public void unlockDiceWithAd(DiceListAdapter adapter, int index, Dialog dialog) {
        Toast.makeText(this, "Ads are not available here.", Toast.LENGTH_SHORT).show();
    }

    /** A dialog's action button. */
    public void onDialogAction(Dialog dialog) {
    }

    /** The dice store's list, which knows the screen that shows it. */
    public static final class DiceStoreAdapter extends DiceListAdapter {
        public final BillingActivity activity;

        public DiceStoreAdapter(BillingActivity activity, int[] diceImageIds) {
            super((Context) activity, diceImageIds);
            this.activity = activity;
        }
    }
}
