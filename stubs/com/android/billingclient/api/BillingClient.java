// Stand-in for Play Billing's BillingClient: it connects, knows every product asked for,
// owns nothing, and answers every purchase as not paid (response 1, user canceled). Only test
// code sets paid, which makes a purchase go through; a one-time product so bought stays owned.
// As Play Billing does, it answers later, on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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
  private final Handler main = new Handler(Looper.getMainLooper());

  public BillingClient(PurchasesListener listener) {
    this.listener = listener;
  }

  public void startConnection(Runnable onConnected) {
    main.post(onConnected);
  }

  public void queryProductDetails(List<String> productIds, ProductDetailsListener detailsListener) {
    List<f2.j_2> details = new ArrayList<>();
    for (String productId : productIds) {
      details.add(new f2.j_2(productId, "$0.99"));
    }
    main.post(() -> detailsListener.onProductDetails(new f2.f_2(0, ""), details));
  }

  /** The one-time purchases owned. */
  public void queryPurchases(PurchasesListener ownedListener) {
    List<Purchase> owned = new ArrayList<>(OWNED);
    main.post(() -> ownedListener.onPurchases(new f2.f_2(0, ""), owned));
  }

  public f2.f_2 launchBillingFlow(Activity activity, f2.j_2 product) {
    if (!paid) {
      f2.f_2 canceled = new f2.f_2(1, "The purchase was not paid");
      main.post(() -> listener.onPurchases(canceled, null));
      return canceled;
    }
    f2.f_2 ok = new f2.f_2(0, "");
    Purchase purchase = new Purchase(product.productId);
    if (!product.productId.startsWith("coins_")) {
      OWNED.add(purchase);
    }
    main.post(() -> listener.onPurchases(ok, Collections.singletonList(purchase)));
    return ok;
  }

  public void acknowledgePurchase(Purchase purchase, f2.b_2 acknowledgeListener) {
    main.post(() -> acknowledgeListener.a(new f2.f_2(0, "")));
  }

  public void consumeAsync(Purchase purchase, f2.h_2 consumeListener) {
    main.post(() -> consumeListener.a(new f2.f_2(0, "")));
  }
}
