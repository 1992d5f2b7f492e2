package app.network;

import android.net.wifi.WifiInfo;

/**
 * Progress of one ConnectAbove29.connect call, on the main thread.
 */
public interface WifiConnectListener {
    void onStart();

    void onWifiInfo(WifiInfo info);

    void onError(String errorInfo);

    void onConnectResult(boolean success, int errorCode);
}
