/*
 * Checks NetworkManager's static readers against Robolectric's system service shadows after
 * AppActivity has started it. The network type comes from the active NetworkInfo, the wifi level
 * from the connection RSSI and the phone level from the GSM signal strength. Each helper sets one
 * shadow value and reads the result back. The tables pin the exact edge of every level.
 */
package org.solrolix.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** NetworkManager as Lua reads it once AppActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(AppActivity.class);
    }

    private String networkType(int type, int subtype, String subtypeName, boolean connected) {
        // ShadowNetworkInfo takes no subtype name, so the name is written by reflection into
        // NetworkInfo's field.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, subtype, true, connected);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        return NetworkManager.getNetworkType();
    }

    private int wifiLevel(int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(rssi);
        shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(info);
        return NetworkManager.getWifiSignalLevel();
    }

    /** ASU is (rssi + 113) / 2 for GSM; asu 99 is unknown. */
    private int phoneLevel(int asu) {
        // For example, asu 20 gives rssi 2 × 20 − 113 = −73. asu 99 becomes Integer.MAX_VALUE, the
        // value for an unknown rssi.
        int rssi = asu == 99 ? Integer.MAX_VALUE : 2 * asu - 113;
        // Only the GSM part carries a value; the other radio kinds stay at their defaults.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSignalStrength(new SignalStrength(
                new CellSignalStrengthCdma(), new CellSignalStrengthGsm(rssi, 0, Integer.MAX_VALUE),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(),
                new CellSignalStrengthNr()));
        return NetworkManager.getPhoneSignalLevel();
    }

    @Test
    public void networkType() {
        assertEquals("wifi", networkType(ConnectivityManager.TYPE_WIFI, 0, "", true));
        // Subtype 13 with the name LTE must give 4g.
        assertEquals("4g", networkType(ConnectivityManager.TYPE_MOBILE, 13, "LTE", true));
        assertEquals("none", networkType(ConnectivityManager.TYPE_WIFI, 0, "", false));
    }

    @Test
    public void networkTypeMapsMobileSubtypes() {
        // Each pair is a mobile subtype and its expected generation: for example, {4, 2} must give
        // 2g and {3, 3} must give 3g.
        int[][] subtypes = {{4, 2}, {1, 2}, {2, 2}, {7, 2}, {11, 2}, {3, 3}, {8, 3}, {9, 3}, {10, 3}, {5, 3}, {6, 3},
                {12, 3}, {14, 3}, {15, 3}};
        for (int[] subtype : subtypes) {
            assertEquals(subtype[1] + "g", networkType(ConnectivityManager.TYPE_MOBILE, subtype[0], "", true));
        }
        // Subtypes outside the table fall back to the subtype name. TD-SCDMA, WCDMA and CDMA2000
        // give 3g, matched regardless of case, as wcdma shows.
        assertEquals("3g", networkType(ConnectivityManager.TYPE_MOBILE, 17, "TD-SCDMA", true));
        assertEquals("3g", networkType(ConnectivityManager.TYPE_MOBILE, 0, "wcdma", true));
        assertEquals("3g", networkType(ConnectivityManager.TYPE_MOBILE, 0, "CDMA2000", true));
        // Any other name comes back as it stands.
        assertEquals("GSM", networkType(ConnectivityManager.TYPE_MOBILE, 16, "GSM", true));
        // A type other than wifi or mobile gives none, even when connected.
        assertEquals("none", networkType(ConnectivityManager.TYPE_ETHERNET, 0, "", true));
    }

    @Test
    public void wifiSignalLevel() {
        // −65 lies between −51 and −70, which the table below maps to 3, so SIGNALLEVEL_GOOD must
        // be 3.
        assertEquals(NetworkManager.SIGNALLEVEL_GOOD, wifiLevel(-65));
    }

    @Test
    public void wifiSignalLevelThresholds() {
        // Each pair is an rssi and its level: −50 and above give 4, down to −70 give 3, down to
        // −80 give 2, down to −100 give 1, and lower gives 0. A positive rssi such as 1 also gives
        // 0.
        int[][] levels = {{0, 4}, {-50, 4}, {-51, 3}, {-70, 3}, {-71, 2}, {-80, 2}, {-81, 1}, {-100, 1}, {-101, 0},
                {-127, 0}, {1, 0}};
        for (int[] level : levels) {
            assertEquals("rssi " + level[0], level[1], wifiLevel(level[0]));
        }
    }

    @Test
    public void phoneSignalLevelFollowsTheListener() {
        assertEquals(NetworkManager.SIGNALLEVEL_GREAT, phoneLevel(20));
        // With LISTEN_NONE, the level stays at the last one heard (4 from asu 20) though the
        // shadow now holds asu 3. Listening again picks up the new strength.
        NetworkManager.getInstance().addListener(PhoneStateListener.LISTEN_NONE);
        assertEquals(NetworkManager.SIGNALLEVEL_GREAT, phoneLevel(3));
        NetworkManager.getInstance().addListener(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        assertEquals(NetworkManager.SIGNALLEVEL_POOR, phoneLevel(3));
    }

    @Test
    public void phoneSignalLevelThresholds() {
        // asu 12 and above give 4, 8 to 11 give 3, 5 to 7 give 2, 3 and 4 give 1, and lower asu or
        // 99 give 0. For example, asu 11 is rssi −91.
        int[][] levels = {{31, 4}, {12, 4}, {11, 3}, {8, 3}, {7, 2}, {5, 2}, {4, 1}, {3, 1}, {2, 0}, {0, 0}, {99, 0}};
        for (int[] level : levels) {
            assertEquals("asu " + level[0], level[1], phoneLevel(level[0]));
        }
    }
}
