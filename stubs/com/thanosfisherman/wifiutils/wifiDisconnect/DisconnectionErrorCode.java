// Stand-in for the Wi-Fi helper library com.thanosfisherman.wifiutils, which is not on Maven Central:
// only the members the app calls, done with the platform WifiManager.
package com.thanosfisherman.wifiutils.wifiDisconnect;

public enum DisconnectionErrorCode {
    COULD_NOT_GET_WIFI_MANAGER,
    COULD_NOT_DISCONNECT
}
