/*
 * Wraps the static calls of InAppBillingService and holds no state, so its methods can be called
 * in any order. The two queries turn each JSON string from the service into a JSONObject or a
 * Purchase. If any one string fails to parse, the JSONException ends the whole query and no
 * partial list comes back. The purchase flow gives a Purchase or null. consume turns the service's
 * response code into an IabResult whose message names the sku.
 */
package com.solrolix.pay.util;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the billing service for PurchaseActivity and turns its answers into Purchases and
 * IabResults.
 */
public class IabHelper {
    /**
     * Called with the purchases and their results as two lists in the same order, one result per
     * purchase, as PurchaseActivity.consume builds them.
     */
    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    /** The details of the products the store knows among skus, one JSON object each. */
    public JSONArray querySkuDetails(List<String> skus) throws JSONException {
        JSONArray details = new JSONArray();
        for (String detail : InAppBillingService.getSkuDetails(skus)) {
            details.put(new JSONObject(detail));
        }
        return details;
    }

    /** The owned, unconsumed purchases among skus. */
    public List<Purchase> queryPurchases(List<String> skus) throws JSONException {
        List<Purchase> purchases = new ArrayList<>();
        for (String purchase : InAppBillingService.getPurchases(skus)) {
            purchases.add(new Purchase(purchase));
        }
        return purchases;
    }

    /** Runs the purchase flow; the purchase when paid, null when not. */
    public Purchase launchPurchaseFlow(String sku, String payload) throws JSONException {
        String purchase = InAppBillingService.buy(sku, payload);
        // A null from buy means the flow ended unpaid, so it is passed on as null rather than
        // parsed.
        return purchase == null ? null : new Purchase(purchase);
    }

    public IabResult consume(Purchase purchase) {
        int response = InAppBillingService.consumePurchase(purchase.getToken());
        // Only BILLING_RESPONSE_RESULT_OK counts as success. Any other code, such as
        // ITEM_NOT_OWNED for a token already consumed, gets the error message, and the code itself
        // is kept in the result.
        return new IabResult(response, response == InAppBillingService.BILLING_RESPONSE_RESULT_OK
                ? "Successful consume of sku " + purchase.getSku()
                : "Error consuming sku " + purchase.getSku());
    }
}
