// Stand-in for the Wi-Fi helper library com.thanosfisherman.wifiutils, which is not on Maven Central:
// only the members the app calls, done with the platform WifiManager.
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
