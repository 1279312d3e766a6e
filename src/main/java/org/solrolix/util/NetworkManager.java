/*
 * Reports network state through static getters backed by a lazily created singleton. init must run
 * with an Activity before any getter is used, since it stores the activity and the Wi-Fi service
 * and registers a listener that keeps the latest phone signal level in a static field. The phone
 * level comes from GSM strength updates, the Wi-Fi level from the current RSSI read on demand, and
 * the connection type from the active network. Raw readings map onto the shared 0–4 level
 * constants or onto short type strings.
 */
package org.solrolix.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public class NetworkManager
{
    private static NetworkManager instance = null;
    private static Activity mActivity;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NetworkManager getInstance()
    {
        if (instance == null)
            instance = new NetworkManager();
        return instance;
    }

    private DHPhoneStateListener dhPhoneStateListener;
    private TelephonyManager telephonyManager;
    public static final int SIGNALLEVEL_NONE = 0;
    public static final int SIGNALLEVEL_POOR = 1;
    public static final int SIGNALLEVEL_MODERATE = 2;
    public static final int SIGNALLEVEL_GOOD = 3;
    public static final int SIGNALLEVEL_GREAT = 4;
    /**
     * Holds the last level computed by the listener. It stays 0 (none) until the first signal
     * update arrives.
     */
    private static int signalLevel;
    private static WifiManager wifiManager;
    private static WifiInfo wifiInfo;

    public void init(Activity activity)
    {
        mActivity = activity;
        dhPhoneStateListener = new DHPhoneStateListener();
        telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // Registering for signal strength changes drives onSignalStrengthsChanged, the only writer
        // of signalLevel.
        telephonyManager.listen(dhPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // Uses the application context for the Wi-Fi service, which outlives the activity.
        wifiManager = (WifiManager)mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private class DHPhoneStateListener extends PhoneStateListener
    {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength)
        {
            super.onSignalStrengthsChanged(signalStrength);
            int signal = signalStrength.getGsmSignalStrength();
            // GSM strength is an ASU value from 0 to 31, with 99 meaning unknown, so 0–2 and 99
            // count as no signal. For example, 10 reaches the >= 8 branch and gives GOOD.
            if(signal > 2 && signal != 99)
            {
                if(signal >= 12)
                {
                    signalLevel = SIGNALLEVEL_GREAT;
                }
                else if(signal >= 8)
                {
                    signalLevel = SIGNALLEVEL_GOOD;
                }
                else if(signal >= 5)
                {
                    signalLevel = SIGNALLEVEL_MODERATE;
                }
                else
                {
                    signalLevel = SIGNALLEVEL_POOR;
                }
            }
            else
            {
                signalLevel = SIGNALLEVEL_NONE;
            }
        }
    }

    public void addListener(int listenType)
    {
        // Registers the same listener with the given event mask, but the listener only handles
        // signal-strength events.
        telephonyManager.listen(dhPhoneStateListener, listenType);
    }

    public static int getWifiSignalLevel()
    {
        int signal = 0;
        wifiInfo = wifiManager.getConnectionInfo();
        signal = wifiInfo.getRssi();
        // RSSI is in dBm and maps in bands: 0 to -50 is great, down to -70 good, down to -80
        // moderate, down to -100 poor, and anything positive or below -100 is none. For example,
        // -65 gives GOOD (3).
        if(signal <= 0 && signal >= -50)
            signal = SIGNALLEVEL_GREAT;
        else if(signal < -50 && signal >= -70)
            signal = SIGNALLEVEL_GOOD;
        else if(signal < -70 && signal >= -80)
            signal = SIGNALLEVEL_MODERATE;
        else if(signal < -80 && signal >= -100)
            signal = SIGNALLEVEL_POOR;
        else
            signal = SIGNALLEVEL_NONE;
        return signal;
    }

    public static int getPhoneSignalLevel()
    {
        return signalLevel;
    }

    public static String getNetworkType()
    {
        // Defaults to "none" when there is no connectivity service or no connected active network.
        String netType = "none";
        // The do-while(false) block lets each check break straight to the single return.
        do
        {
            ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null)
                break;
            NetworkInfo info = connMgr.getActiveNetworkInfo();

            if (info == null || !info.isConnected())
                break;

            // 判断是否为WIFI
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
            {
                netType = "wifi";
            }
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                // Starts as the subtype name so the default case can recognize 3G technologies by
                // name. Unlisted subtypes with other names are returned as-is.
                netType = info.getSubtypeName();
                // 判断移动网络制式
                switch (info.getSubtype())
                {
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 电信的2g
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 联通的2g
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 移动的2g
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = "2g";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS: // 联通的3g
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信的3g
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 电信的3g
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3g";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4g";
                        break;
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (netType.equalsIgnoreCase("TD-SCDMA") || netType.equalsIgnoreCase("WCDMA") || netType.equalsIgnoreCase("CDMA2000"))
                        {
                            netType = "3g";
                        }
                }
                break;
            }
        }while(false);
        // A connected network that is neither Wi-Fi nor mobile also returns "none".
        return netType;
    }
}
