/*
 * Parses the store's purchase JSON once, at construction, into order id, sku (read from productId)
 * and token. A missing key makes the constructor throw JSONException, and developerPayload is not
 * kept.
 */
package com.solrolix.pay.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, made from the purchase data that the store answers.
 */
public class Purchase {
    private final String orderId;
    private final String sku;
    private final String token;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.getString("orderId");
        sku = o.getString("productId");
        token = o.getString("purchaseToken");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
