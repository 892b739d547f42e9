package com.selbelor.fixbee_metals.metalsbusiness.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current network state, from the active network of ConnectivityManager.
 */
public class NetUtils {

    /**
     * Connection kinds: Wi-Fi, mobile through the cmnet or cmwap access point, or none.
     */
    public enum NetType {
        WIFI, CMNET, CMWAP, NONE
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * WIFI for Wi-Fi, CMWAP for a mobile connection whose access point is "cmwap", CMNET for any
     * other connected network (other mobile access points, ethernet), NONE when not connected.
     */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // getExtraInfo may be null. The match ignores case, so "CMWAP" also counts.
            String apn = info.getExtraInfo();
            if (apn != null && apn.toLowerCase().equals("cmwap")) {
                return NetType.CMWAP;
            }
        }
        // Every connected network that is neither Wi-Fi nor a cmwap mobile link ends here.
        return NetType.CMNET;
    }
}
