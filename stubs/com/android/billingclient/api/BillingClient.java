// Stand-in for Play Billing's BillingClient: it connects at once, knows every product asked for,
// owns nothing, and answers every purchase as not paid (response 1, user canceled). Only test
// code sets paid, which makes a purchase go through; a one-time product so bought stays owned.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
  public static boolean paid;
  private static final List<Purchase> OWNED = new ArrayList<>();

  /** Purchases made or restored: result and purchases. */
  public interface PurchasesListener {
    void onPurchases(f2.f_2 result, List<Purchase> purchases);
  }

  /** Product details, one per product asked for. */
  public interface ProductDetailsListener {
    void onProductDetails(f2.f_2 result, List<f2.j_2> details);
  }

  private final PurchasesListener listener;

  public BillingClient(PurchasesListener listener) {
    this.listener = listener;
  }

  public void startConnection(Runnable onConnected) {
    onConnected.run();
  }

  public void queryProductDetails(List<String> productIds, ProductDetailsListener detailsListener) {
    List<f2.j_2> details = new ArrayList<>();
    for (String productId : productIds) {
      details.add(new f2.j_2(productId, "$0.99"));
    }
    detailsListener.onProductDetails(new f2.f_2(0, ""), details);
  }

  /** The one-time purchases owned. */
  public void queryPurchases(PurchasesListener ownedListener) {
    ownedListener.onPurchases(new f2.f_2(0, ""), new ArrayList<>(OWNED));
  }

  public f2.f_2 launchBillingFlow(Activity activity, f2.j_2 product) {
    if (!paid) {
      f2.f_2 canceled = new f2.f_2(1, "The purchase was not paid");
      listener.onPurchases(canceled, null);
      return canceled;
    }
    f2.f_2 ok = new f2.f_2(0, "");
    Purchase purchase = new Purchase(product.productId);
    if (!product.productId.startsWith("coins_")) {
      OWNED.add(purchase);
    }
    listener.onPurchases(ok, Collections.singletonList(purchase));
    return ok;
  }

  public void acknowledgePurchase(Purchase purchase, f2.b_2 acknowledgeListener) {
    acknowledgeListener.a(new f2.f_2(0, ""));
  }

  public void consumeAsync(Purchase purchase, f2.h_2 consumeListener) {
    consumeListener.a(new f2.f_2(0, ""));
  }
}
