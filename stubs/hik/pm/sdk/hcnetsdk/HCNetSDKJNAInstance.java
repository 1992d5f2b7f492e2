// Stand-in for the vendor's native network SDK, which can't be had: the holder of its JNA face.
// It loads no native library; the instance does its work over plain HTTP (see SdkOverHttp).
package hik.pm.sdk.hcnetsdk;

public final class HCNetSDKJNAInstance {
    private static final HCNetSDKByJNA netSdk = new HCNetSDKByJNA();

    public static HCNetSDKByJNA getInstance() {
        return netSdk;
    }
}
