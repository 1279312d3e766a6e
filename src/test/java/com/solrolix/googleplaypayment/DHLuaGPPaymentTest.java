/*
 * Checks DHLuaGPPayment end to end against the billing stub. Each call names a Lua handle, and
 * lua() reads back what reached that handle once the GL queue has drained. The stub's products and
 * owned purchases are static and outlive each test, so every test uses its own skus and filters
 * replies by sku. start resets only whether purchase flows pay. buy() is the shared way to get a
 * paid order, and uncompleteOrders() lists what is still owned.
 */
package com.solrolix.googleplaypayment;

import static org.cocos2dx.lua.AppActivityTest.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.vending.billing.InAppBillingService;
import com.solrolix.pay.util.Purchase;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DHLuaGPPayment called as Lua calls it, after AppActivity has started; the store's state lasts across tests. */
@RunWith(RobolectricTestRunner.class)
public class DHLuaGPPaymentTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // A fresh activity for each test gives PaymentUtil a live view. setPays(false) then makes
        // any purchase that a test has not armed end unpaid.
        activity = Robolectric.setupActivity(AppActivity.class);
        InAppBillingService.setPays(false);
    }

    private JSONObject buy(String sku, String orderId, int handle) throws Exception {
        InAppBillingService.putOnSale(sku, "Gems", "$0.99");
        // Paying is switched on only after putOnSale, and it stays on until the next test's start
        // resets it.
        InAppBillingService.setPays(true);
        DHLuaGPPayment.purchase(sku, orderId, handle);
        // The reply to a paid purchase holds the order under the key order; tests compare it with
        // the orders listed later.
        return new JSONObject(lua(activity, handle)).getJSONObject("order");
    }

    /** The objects whose key is sku: the ids that Lua asked for earlier stay in every pull. */
    private static JSONArray of(String sku, String key, JSONArray all) throws Exception {
        // Matches by exact string. An object without that key makes getString throw, which fails
        // the test.
        JSONArray some = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(key).equals(sku)) {
                some.put(all.getJSONObject(i));
            }
        }
        return some;
    }

    private JSONArray uncompleteOrders(String sku, int handle) throws Exception {
        // Asks for details of sku under handle, then for uncomplete orders under handle + 1, so
        // callers must leave handle + 1 free. Only the second reply is read.
        DHLuaGPPayment.getSkuDetails(sku, handle);
        DHLuaGPPayment.getUncompleteOrders(handle + 1);
        JSONObject result = new JSONObject(lua(activity, handle + 1));
        assertEquals(0, result.getInt("status"));
        return of(sku, "goodsId", result.getJSONArray("orders"));
    }

    @Test
    public void productDetails() throws Exception {
        InAppBillingService.putOnSale("details.gem", "Gems", "$0.99");
        // One known and one unknown id in a comma-separated list: the reply on handle 1 must hold
        // only the known one.
        DHLuaGPPayment.getSkuDetails("details.gem,details.unknown", 1);
        DHLuaGPPayment.getUncompleteOrders(2);
        JSONArray all = new JSONArray(lua(activity, 1));
        assertEquals(0, of("details.unknown", "productId", all).length());
        JSONArray details = of("details.gem", "productId", all);
        assertEquals(1, details.length());
        assertEquals("details.gem", details.getJSONObject(0).getString("productId"));
        assertEquals("Gems", details.getJSONObject(0).getString("title"));
        assertEquals("$0.99", details.getJSONObject(0).getString("price"));
    }

    @Test
    public void uncompleteOrders() throws Exception {
        // Before any purchase of orders.none, no orders are listed for it.
        assertEquals(0, uncompleteOrders("orders.none", 10).length());
        JSONObject order = buy("orders.gem", "lua-order-1", 12);
        JSONArray orders = uncompleteOrders("orders.gem", 13);
        assertEquals(1, orders.length());
        // Comparing toString output means the listed order must match the purchase reply field for
        // field, in the same key order.
        assertEquals(order.toString(), orders.getJSONObject(0).toString());
    }

    @Test
    public void buy() throws Exception {
        InAppBillingService.putOnSale("buy.gem", "Gems", "$0.99");
        DHLuaGPPayment.purchase("buy.gem", "lua-order-2", 20);
        // Paying is still off from start, so the flow ends unpaid and Lua gets status -1.
        assertEquals("{\"status\":-1}", lua(activity, 20));

        // Order id and receipt are only checked as non-empty. The stub builds the order id from a
        // counter shared by all tests and the token from a random UUID.
        JSONObject order = buy("buy.gem", "lua-order-3", 21);
        assertEquals("buy.gem", order.getString("goodsId"));
        assertFalse(order.getString("orderId").isEmpty());
        assertFalse(order.getString("receipt").isEmpty());
    }

    @Test
    public void finishConsumesInTheStore() throws Exception {
        JSONObject order = buy("finish.gem", "lua-order-4", 30);
        DHLuaGPPayment.finishPurchase("finish.gem", order.getString("orderId"), 31);
        // A successful finish consumes the purchase in the store, so the purchase drops out of the
        // owned list.
        assertEquals("{\"status\":0}", lua(activity, 31));
        assertEquals(0, uncompleteOrders("finish.gem", 32).length());

        // Finishing the same order a second time must fail, because the purchase is no longer
        // owned.
        DHLuaGPPayment.finishPurchase("finish.gem", order.getString("orderId"), 34);
        assertEquals("{\"status\":-1}", lua(activity, 34));
    }

    @Test
    public void finishNeedsBothIdsToMatch() throws Exception {
        JSONObject order = buy("match.gem", "lua-order-5", 40);
        // A wrong sku or a wrong order id each makes the finish fail and leaves the purchase
        // owned, as the count of 1 below confirms.
        DHLuaGPPayment.finishPurchase("other.gem", order.getString("orderId"), 41);
        assertEquals("{\"status\":-1}", lua(activity, 41));
        DHLuaGPPayment.finishPurchase("match.gem", "other-order", 42);
        assertEquals("{\"status\":-1}", lua(activity, 42));
        assertEquals(1, uncompleteOrders("match.gem", 43).length());
    }

    @Test
    public void purchaseIsKeptForALaterFinishWhenNoCallbackWaits() throws Exception {
        InAppBillingService.putOnSale("kept.gem", "Gems", "$0.99");
        InAppBillingService.setPays(true);
        // Buys straight from the stub and hands the result to onPurchaseResult while no Lua call
        // waits. A later finishPurchase by order id must still find and consume it.
        Purchase purchase = new Purchase(InAppBillingService.buy("kept.gem", "lua-order-6"));
        DHLuaGPPayment.onPurchaseResult("ok", purchase);
        DHLuaGPPayment.finishPurchase("kept.gem", purchase.getOrderId(), 50);
        assertEquals("{\"status\":0}", lua(activity, 50));
        assertEquals(0, uncompleteOrders("kept.gem", 51).length());
    }
}
