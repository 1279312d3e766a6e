/*
 * Bridges billing work between a game's GL thread and an Android purchase activity. Requests
 * (pull, pay, consume) are posted to the activity's UI thread with runOnUiThread, and results go
 * back to the GL thread with queueEvent into DHLuaGPPayment callbacks. Both static fields must be
 * set by init before any other call.
 */
package com.solrolix.pay.util;

import android.opengl.GLSurfaceView;

import com.solrolix.googleplaypayment.DHLuaGPPayment;

import java.util.ArrayList;
import java.util.List;

public class PaymentUtil {

    /**
     * Set only by init; every request method dereferences it, so calling one before init throws
     * NullPointerException.
     */
    private static PurchaseActivity purchaseActivity;
    /**
     * Its queueEvent runs each result callback on the renderer thread rather than the caller's
     * thread.
     */
    private static GLSurfaceView glSurfaceView;

    public static final String STATUS_OK = "ok";
    public static final String STATUS_ERROR = "error";

    public static void init(PurchaseActivity activity, GLSurfaceView glSurfaceView) {
        purchaseActivity = activity;
        PaymentUtil.glSurfaceView = glSurfaceView;
    }

    public static void pull(final ArrayList<String> skuList) {
        purchaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                purchaseActivity.pull(skuList);
            }
        });
    }

    /**
     * Passes status and the unfinished purchases through unchanged; the array is captured, so it
     * must not be changed after this call.
     */
    public static void onPull(final String status, final Purchase[] uncompleteOrders) {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DHLuaGPPayment.onGetUncompleteOders(status, uncompleteOrders);
            }
        });
    }

    public static void pay(final String productId, final String payload) {
        purchaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                purchaseActivity.pay(productId, payload);
            }
        });
    }

    public static void onPay(final String result, final Purchase purchase) {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DHLuaGPPayment.onPurchaseResult(result, purchase);
            }
        });
    }

    public static void getSkuComplete(final String skuDetails) {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DHLuaGPPayment.onGetSkuComplete(skuDetails);
            }
        });
    }

    /**
     * Shared by every consume call; it ignores both lists, so the Lua side learns only that
     * consumption finished, not which purchases succeeded.
     */
    private static IabHelper.OnConsumeMultiFinishedListener consumeFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> list, List<IabResult> results) {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DHLuaGPPayment.onConsumeResult();
                }
            });
        }
    };

    public static void consume(final List<Purchase> purchases)
    {
        purchaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                purchaseActivity.consume(purchases, consumeFinishedListener);
            }
        });
    }
}
