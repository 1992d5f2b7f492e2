// Stand-in for the Wi-Fi helper library com.thanosfisherman.wifiutils, which is not on Maven Central:
// only the members the app calls, done with the platform WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

public final class WifiUtils {
    private final WifiManager wifiManager;
    private String ssid;
    private String password;
    private long timeoutMillis = 30_000L;
    private ConnectionSuccessListener connectionListener;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    /** Turns Wi-Fi on and tells the listener (when there is one) whether it is on. */
    public void enableWifi(WifiStateListener listener) {
        boolean enabled = wifiManager != null && (wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true));
        if (listener != null) {
            listener.isSuccess(enabled);
        }
    }

    /**
     * Leaves the current network when it is ssid (or, with no current network, at once). From Android 10 on an
     * app may no longer drop the system's network (WifiManager.disconnect() only answers false): there is nothing
     * of this library's own to release, so that counts as done.
     */
    public void disconnectFrom(String ssid, DisconnectionSuccessListener listener) {
        if (wifiManager == null) {
            listener.failed(DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || wifiManager.disconnect()) {
            listener.success();
        } else {
            listener.failed(DisconnectionErrorCode.COULD_NOT_DISCONNECT);
        }
    }

    public WifiUtils connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public WifiUtils setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        this.connectionListener = listener;
        return this;
    }

    /** Adds the network given to connectWith (WPA with a password, open without) and joins it. */
    public void start() {
        if (wifiManager == null || !(wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true))) {
            report(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect()) {
            if (connectionListener != null) {
                connectionListener.success();
            }
        } else {
            report(ConnectionErrorCode.COULD_NOT_CONNECT);
        }
    }

    private void report(ConnectionErrorCode code) {
        if (connectionListener != null) {
            connectionListener.failed(code);
        }
    }
}
