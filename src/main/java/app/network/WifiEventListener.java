package app.network;

import android.net.wifi.WifiInfo;

/**
 * Progress of one WifiConnector.connect call, on the main thread: onStart, then onResult once,
 * then onWifiInfo (when connected) and onFinished.
 */
public interface WifiEventListener {
    void onStart(String ssid);

    void onResult(boolean success, int errorCode);

    void onWifiInfo(WifiInfo wifiInfo);

    void onFinished();
}
