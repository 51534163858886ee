// Stand-in for Google Play Billing's BillingClient: no store here, so nothing is owned and every
// purchase flow ends unpaid (USER_CANCELED, no purchases). Test code alone may call
// setPaidForTests(true); then a launched flow buys the requested sku as an owned, unacknowledged
// purchase, which queryPurchases reports and acknowledgePurchase acknowledges. The app never calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean paid = false;
    // The account's purchases: they outlive any one client, as a store's do.
    private static final List<Purchase> owned = new ArrayList<>();

    /** For tests only: makes the store take payment (true) or refuse it (false); forgets all purchases. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
        owned.clear();
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.sku;
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                    "No store here: the purchase was not made"), null);
        } else if (find(sku, null) != null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED,
                    "Item already owned"), null);
        } else {
            Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
            owned.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase purchase = find(null, params.purchaseToken);
        if (purchase == null) {
            ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED,
                    "No purchase with this token"));
        } else {
            purchase.acknowledged = true;
            ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
        }
    }

    private static Purchase find(String sku, String token) {
        for (Purchase purchase : owned) {
            if (purchase.sku.equals(sku) || purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
