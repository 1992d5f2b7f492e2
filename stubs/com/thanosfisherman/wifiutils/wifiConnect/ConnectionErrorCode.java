// Stand-in for the Wi-Fi helper library com.thanosfisherman.wifiutils, which is not on Maven Central:
// only the members the app calls, done with the platform WifiManager.
package com.thanosfisherman.wifiutils.wifiConnect;

public enum ConnectionErrorCode {
    COULD_NOT_ENABLE_WIFI,
    COULD_NOT_CONNECT,
    AUTHENTICATION_ERROR_OCCURRED,
    TIMEOUT_OCCURRED
}
