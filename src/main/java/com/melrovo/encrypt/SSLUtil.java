/*
 * Loads three native libraries when the class initializes and exposes a lazily created,
 * synchronized singleton. Its two native methods return byte arrays computed in native code from
 * the given buffers and sizes.
 */
package com.melrovo.encrypt;

public class SSLUtil {
    static {
        System.loadLibrary("ssla");
        System.loadLibrary("crypto");
        System.loadLibrary("sslutil");
    }

    public static SSLUtil instance;

    public static synchronized SSLUtil getInstance() {
        if (null == instance) {
            instance = new SSLUtil();
        }
        return instance;
    }

    public native byte[] generateRsaPublicKey();

    public native byte[] generatePassword(byte[] clientNonce, int clientNonceSize, byte[] publicKeyByte, int publcKeySize);
};
