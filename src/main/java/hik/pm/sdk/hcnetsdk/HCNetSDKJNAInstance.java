/*
 * Loads the hcnetsdk native library through JNA on the first getInstance call, then returns the
 * cached proxy on later calls.
 */
package hik.pm.sdk.hcnetsdk;

import com.sun.jna.Native;

public final class HCNetSDKJNAInstance {
    public static HCNetSDKByJNA netSdk;

    public static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            synchronized (HCNetSDKByJNA.class) {
                netSdk = Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class);
            }
        }
        return netSdk;
    }
}
