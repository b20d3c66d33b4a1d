// Stand-in for Play Billing's Purchase: a() = its products.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
  private final ArrayList<String> products = new ArrayList<>();

  public Purchase(String product) {
    products.add(product);
  }

  public List<String> a() {
    return products;
  }
}
