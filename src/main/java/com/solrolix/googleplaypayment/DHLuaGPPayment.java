/*
 * Connects Lua scripts running under Cocos2d-x to PaymentUtil for in-app payments. Each Lua
 * request stores a Lua function handle in a static slot for its kind of operation and then starts
 * the PaymentUtil call. The matching on… callback later builds a JSON reply, calls that Lua
 * function once, releases it and resets the slot to -1. Purchases reported by pulls or payments
 * collect in a shared static list, where finishPurchase looks up the one to consume. A slot holds
 * one handle, so only the latest pending request of each kind gets the reply.
 */
package com.solrolix.googleplaypayment;

import android.util.Log;

import com.solrolix.pay.util.PaymentUtil;
import com.solrolix.pay.util.Purchase;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public class DHLuaGPPayment {
    /**
     * Each of these fields holds a Cocos2dxLuaJavaBridge function handle, and -1 means no Lua
     * caller is waiting. Every reply path checks for -1, calls and releases the handle, then
     * resets the field, so a stored handle is invoked at most once.
     */
    private static int consumeCallback = -1;
    private static int skuDetailsCallback = -1;
    private static int getUncompOderCallback = -1;
    private static int purchaseCallback = -1;

    /**
     * Sends the purchase token to Lua under the key "receipt". A failed put is swallowed, so the
     * returned object may be only partly filled.
     */
    private static JSONObject formatPurchaseToJson(Purchase p) {
        JSONObject object = new JSONObject();
        try {
            object.put("goodsId", p.getSku());
            object.put("orderId", p.getOrderId());
            object.put("receipt", p.getToken());
        } catch (Exception ignored){

        }
        return object;
    }

    public static void initIAP() {
    }

    /**
     * The whole list is later passed to PaymentUtil.pull, and ids from separate calls accumulate
     * here.
     */
    private static ArrayList<String> skuList = new ArrayList<>();
    /**
     * 记录以逗号分隔的商品id，拉取未完成订单时使用.
     */
    public static void getSkuDetails(String skuIds, int callback) {
        skuDetailsCallback = callback;
        // For example, "a,b" is split into "a" and "b", and both are appended to skuList.
        String[] strings = skuIds.split(",");
        for (int i = 0; i < strings.length; i++) {
            skuList.add(strings[i]);
        }
    }

    /**
     * 查询列表返回
     */
    public static void onGetSkuComplete(final String datas) {
        if (skuDetailsCallback != -1) {
            // The datas string is passed to Lua unchanged, with no JSON built here.
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(skuDetailsCallback, datas);
            Cocos2dxLuaJavaBridge.releaseLuaFunction(skuDetailsCallback);
            skuDetailsCallback = -1;
        }
    }

    public static String getSkuDetailSubs(String skuIds) {
        return "";
    }

    /**
     * 拉取未完成的订单
     */
    public static void getUncompleteOrders(int callback) {
        getUncompOderCallback = callback;
        // Pulls with whatever ids getSkuDetails has recorded so far, so that call should come
        // first. The reply arrives through onGetUncompleteOders.
        PaymentUtil.pull(skuList);
    }

    // 拉取订单后的回调，第一个参数为事件，第二个参数是订单数据，回调给lua的数据例：{"status":0,"orders":[{"goodsId":"com.xx.xxx1","orderId":"xxx","receipt":"xxx"}]}
    private static ArrayList<Purchase> uncomOrders = new ArrayList<>();
    public static void onGetUncompleteOders(String event, Purchase[] purchases) {
        if (getUncompOderCallback != -1) {
            // Status is -1 only when event equals "error". For example, event "error" with null
            // purchases yields {"status":-1,"orders":[]}.
            int status = 0;
            if ("error".equals(event)) {
                status = -1;
            }
            JSONObject object = new JSONObject();
            JSONArray orders = new JSONArray();
            Log.e("DHLuaGPPayment", "onGetUncompleteOders: purchases, 1111");
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    JSONObject format = formatPurchaseToJson(purchase);
                    Log.e("DHLuaGPPayment", "onGetUncompleteOders: get a purchase, order id is " + purchase.getOrderId() + ", sku is " + purchase.getSku());
                    try {
                        orders.put(format);
                    } catch (Exception ignored) {
                    }
                }
            }

            try {
                object.put("status", status);
                object.put("orders", orders);
            } catch (Exception ignored) {

            }
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(getUncompOderCallback, object.toString());
            Cocos2dxLuaJavaBridge.releaseLuaFunction(getUncompOderCallback);
            getUncompOderCallback = -1;
        }
        // Purchases are stored even when no Lua callback is waiting, so finishPurchase can still
        // find them later.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                uncomOrders.add(purchase);
            }
        }
    }

    /**
     * 购买打开起始
     */
    public static void purchase(String skuId, String orderId, int callback) {
        purchaseCallback = callback;
        // The outcome is delivered through onPurchaseResult using the handle stored just above.
        PaymentUtil.pay(skuId, orderId);
    }

    /**
     * 恢复购买
     */
    public static void restorePurchase(int callback) {

    }

    public static void onPurchaseResult(String event, Purchase purchase) {
        if (purchaseCallback != -1) {
            int status = 0;
            if ("error".equals(event)) {
                status = -1;
            }

            JSONObject object = new JSONObject();
            // When purchase is null the "order" key is left out, giving for example {"status":-1}.
            JSONObject order = null;
            if (purchase != null) {
                order = formatPurchaseToJson(purchase);
            }
            try {
                object.put("status", status);
                if (order != null) {
                    object.put("order", order);
                }
            } catch (Exception ignored) {

            }
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(purchaseCallback, object.toString());
            Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseCallback);
            purchaseCallback = -1;
        }
        if (purchase != null) {
            // The purchase is kept so that a later finishPurchase call can consume it.
            uncomOrders.add(purchase);
        }
    }

    /**
     * 消耗起始，第一个参数goodsId，指商品ID，例如：com.xx.xxx1，第二个参数为订单ID.
     */
    public static void finishPurchase(String goodsId, String orderId, int callback) {
        consumeCallback = callback;
        Log.e("test", "finishPurchase: " + consumeCallback);
        // A linear scan where both order id and sku must match, and the first match wins.
        Iterator<Purchase> iterator = uncomOrders.iterator();
        Purchase purchase = null;
        while (iterator.hasNext()) {
            Purchase p = iterator.next();
            if (p.getOrderId().equals(orderId) && p.getSku().equals(goodsId)) {
                purchase = p;
                break;
            }
        }
        // On a match the purchase leaves the list as soon as consume is requested. consumeCallback
        // stays set until onConsumeResult replies.
        if (purchase != null) {
            ArrayList<Purchase> list = new ArrayList<>();
            list.add(purchase);
            PaymentUtil.consume(list);
            uncomOrders.remove(purchase);
        } else if (consumeCallback != -1) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", -1);
            } catch (Exception ignored) {

            }
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(consumeCallback, object.toString());
            Cocos2dxLuaJavaBridge.releaseLuaFunction(consumeCallback);
            consumeCallback = -1;
        }
    }

    /**
     * 消耗完成，向lua回调状态0。
     */
    public static void onConsumeResult() {
        Log.e("test", "onConsumeMultiFinished: " + consumeCallback);
        // Replies {"status":0} to the handle that finishPurchase stored. If no handle is waiting,
        // nothing happens.
        if (consumeCallback != -1) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", 0);
            } catch (Exception ignored) {

            }
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(consumeCallback, object.toString());
            Cocos2dxLuaJavaBridge.releaseLuaFunction(consumeCallback);
            consumeCallback = -1;
            Log.e("test", "onConsumeMultiFinished: 22222222222222222");
        }
    }
}
