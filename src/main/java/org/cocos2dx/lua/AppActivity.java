/*
 * Makes a GL surface view the whole screen and hands it, with this activity, to PaymentUtil and
 * NetworkManager. Because the activity extends PurchaseActivity, billing calls run on it.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.solrolix.pay.util.PaymentUtil;
import com.solrolix.pay.util.PurchaseActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.solrolix.util.NetworkManager;

public class AppActivity extends PurchaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(glSurfaceView);
        PaymentUtil.init(this, glSurfaceView);
        NetworkManager.getInstance().init(this);
    }
}
