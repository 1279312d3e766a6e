/*
 * Unlike Google Play, buy returns at once with no purchase screen. Products, owned purchases and
 * the order counter sit in static fields that last for the whole process.
 */
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play's in-app billing service, which these machines do not have. It answers
 * in the store's JSON: product details with productId, title and price, purchases with orderId,
 * productId, developerPayload and purchaseToken. It knows only the products that a test's own call
 * puts on sale, and a purchase flow ends unpaid unless a test's own call sets it to pay.
 */
public final class InAppBillingService {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final Map<String, String> products = new LinkedHashMap<>();
    /** Owned purchases by purchase token. */
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private static boolean pays = false;
    private static int orders = 0;

    /** A test's own call: puts a product on sale. */
    public static synchronized void putOnSale(String productId, String title, String price) throws JSONException {
        products.put(productId, new JSONObject().put("productId", productId).put("title", title)
                .put("price", price).toString());
    }

    /** A test's own call: the purchase flows after it end paid (true) or unpaid (false). */
    public static synchronized void setPays(boolean pays) {
        InAppBillingService.pays = pays;
    }

    /** The details of the products on sale among the ids asked; unknown ids are left out. */
    public static synchronized List<String> getSkuDetails(List<String> productIds) {
        List<String> details = new ArrayList<>();
        for (Map.Entry<String, String> product : products.entrySet()) {
            if (productIds.contains(product.getKey())) {
                details.add(product.getValue());
            }
        }
        return details;
    }

    /** The purchase flow: the purchase data when paid, null when not. */
    public static synchronized String buy(String productId, String developerPayload) throws JSONException {
        if (!pays || !products.containsKey(productId)) {
            return null;
        }
        orders++;
        JSONObject purchase = new JSONObject().put("orderId", "GPA." + orders)
                .put("productId", productId).put("developerPayload", developerPayload)
                .put("purchaseToken", UUID.randomUUID().toString());
        owned.put(purchase.getString("purchaseToken"), purchase);
        return purchase.toString();
    }

    /** The owned purchases among the ids asked. */
    public static synchronized List<String> getPurchases(List<String> productIds) {
        List<String> purchases = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            if (productIds.contains(purchase.optString("productId"))) {
                purchases.add(purchase.toString());
            }
        }
        return purchases;
    }

    public static synchronized int consumePurchase(String purchaseToken) {
        return owned.remove(purchaseToken) != null
                ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
    }
}
