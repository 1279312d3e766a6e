/*
 * Checks that starting AppActivity wires up both PaymentUtil and NetworkManager. Also provides
 * lua(), which the other tests use to read what Java sent to a Lua handle.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.solrolix.googleplaypayment.DHLuaGPPayment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.solrolix.util.NetworkManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Waits for the events queued on the activity's GL view, then gives what reached that Lua handle last. */
    public static String lua(Activity activity, int handle) throws InterruptedException {
        // Takes the first child of the content view, which is the GL view that AppActivity sets as
        // its whole content.
        GLSurfaceView view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        CountDownLatch done = new CountDownLatch(1);
        // The latch runs after any events queued before it, so once it counts down those events
        // have run. The await fails the test after 5 seconds.
        view.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        String reached = null;
        // The last matching log line wins, and null means nothing reached that handle.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            // The space after the handle keeps handle 10 from matching a line for handle 100.
            if (item.msg.startsWith("call " + handle + " ")) {
                reached = item.msg.substring(("call " + handle + " ").length());
            }
        }
        return reached;
    }

    @Test
    public void startJoinsPaymentAndNetwork() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // Status -1 for an unknown sku can arrive only if PaymentUtil got the activity, and none
        // can come back only if NetworkManager got its context.
        DHLuaGPPayment.purchase("start.unknown", "start-order", 100);
        assertEquals("{\"status\":-1}", lua(activity, 100));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("none", NetworkManager.getNetworkType());
    }
}
