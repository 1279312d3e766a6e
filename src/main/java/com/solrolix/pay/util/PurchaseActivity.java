/*
 * Runs each billing step and reports its outcome to PaymentUtil's static callbacks instead of
 * returning it. pull sends the sku details first and the owned purchases second. So when parsing
 * the purchases fails, the details callback has already gone out before STATUS_ERROR arrives with
 * no purchases. All three methods run directly on the calling thread through one shared IabHelper.
 */
package com.solrolix.pay.util;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity that PaymentUtil calls on the UI thread to reach the store; the results go back
 * through PaymentUtil.
 */
public class PurchaseActivity extends Activity {
    private static final String TAG = "PurchaseActivity";
    private final IabHelper iabHelper = new IabHelper();

    public void pull(ArrayList<String> skuList) {
        try {
            PaymentUtil.getSkuComplete(iabHelper.querySkuDetails(skuList).toString());
            List<Purchase> purchases = iabHelper.queryPurchases(skuList);
            PaymentUtil.onPull(PaymentUtil.STATUS_OK, purchases.toArray(new Purchase[0]));
        } catch (JSONException e) {
            Log.e(TAG, "pull failed", e);
            PaymentUtil.onPull(PaymentUtil.STATUS_ERROR, null);
        }
    }

    public void pay(String productId, String payload) {
        // A parse failure and an unpaid flow both leave purchase null, so PaymentUtil gets the
        // same STATUS_ERROR for either.
        Purchase purchase = null;
        try {
            purchase = iabHelper.launchPurchaseFlow(productId, payload);
        } catch (JSONException e) {
            Log.e(TAG, "purchase failed", e);
        }
        if (purchase != null) {
            PaymentUtil.onPay(PaymentUtil.STATUS_OK, purchase);
        } else {
            PaymentUtil.onPay(PaymentUtil.STATUS_ERROR, null);
        }
    }

    public void consume(List<Purchase> purchases, IabHelper.OnConsumeMultiFinishedListener listener) {
        List<IabResult> results = new ArrayList<>();
        for (Purchase purchase : purchases) {
            IabResult result = iabHelper.consume(purchase);
            Log.i(TAG, result.toString());
            results.add(result);
        }
        // Called once, after every purchase has been tried, even when some consumes failed. An
        // empty list gives two empty lists.
        listener.onConsumeMultiFinished(purchases, results);
    }
}
