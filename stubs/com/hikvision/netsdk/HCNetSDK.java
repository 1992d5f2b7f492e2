// Stand-in for the vendor's native network SDK, which can't be had: its Java face, with the calls
// the app uses. No native library is loaded; logins go over plain HTTP to the host:port given
// (protocol in hik/pm/sdk/hcnetsdk/SdkOverHttp.java), and the last error is the one shared with
// hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.
package com.hikvision.netsdk;

import hik.pm.sdk.hcnetsdk.SdkOverHttp;

public class HCNetSDK {
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    /** Logs in to a device; returns the login handle, or -1 (NET_DVR_GetLastError tells why). */
    public int NET_DVR_Login_V30(String ip, int port, String userName, String password, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        return SdkOverHttp.login(ip, port, userName, password);
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        return SdkOverHttp.logout(userId);
    }

    public int NET_DVR_GetLastError() {
        return SdkOverHttp.lastError();
    }
}
