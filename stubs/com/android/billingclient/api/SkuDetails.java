// Stand-in for Google Play Billing's SkuDetails: the store's entry for one sku.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
