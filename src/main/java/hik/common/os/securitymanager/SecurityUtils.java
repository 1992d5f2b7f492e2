/*
 * Declares native entry points for Base64 coding, AES key creation and encryption, token creation
 * and RSA encryption. The class loads no library itself, so the native code must be loaded before
 * any call.
 */
package hik.common.os.securitymanager;

/**
 * Security Jni utils
 */
public class SecurityUtils {

    public native static byte[] base64Decode(String string);

    public native static String base64Encode(byte[] bytes);

    public native static String aesEncrypt(String data, byte[] aesKey);

    public native static byte[] createAESKey(String clientRandom, String serverRandom, int iterationCount);

    public native static String createToken(String userName, byte[] k2, String clientRandom);

    public native static String rsaEncrypt(String data, byte[] rsaKey, int keySize);

}
