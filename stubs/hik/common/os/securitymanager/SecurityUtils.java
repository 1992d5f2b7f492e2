// Stand-in for the vendor's security library (JNI, native code that can't be had), replacing
// src/main/java/hik/common/os/securitymanager/SecurityUtils.java (left out of the build): the same
// static members, doing their work in Java. The platform stand-in (stubs/standin/) does the other
// side with the same functions:
//   base64Encode/base64Decode  standard Base64, no line breaks;
//   rsaEncrypt(data, key, size) key = the text of the platform's CryptoKey: Base64 of an X.509 RSA
//                               public key; RSA/ECB/PKCS1Padding of the UTF-8 data, Base64;
//   createAESKey(c, s, n)       PBKDF2WithHmacSHA256(password s, salt c, max(n, 1) rounds), 128 bits;
//   aesEncrypt(data, key)       AES/ECB/PKCS5Padding of the UTF-8 data, Base64;
//   createToken(name, k, r)     HMAC-SHA256 over name + r with key k, lowercase hex.
package hik.common.os.securitymanager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

    public static byte[] base64Decode(String string) {
        return string == null ? new byte[0] : Base64.getMimeDecoder().decode(string);
    }

    public static String base64Encode(byte[] bytes) {
        return bytes == null ? "" : Base64.getEncoder().encodeToString(bytes);
    }

    public static String aesEncrypt(String data, byte[] aesKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return base64Encode(cipher.doFinal(text(data).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] createAESKey(String clientRandom, String serverRandom, int iterationCount) {
        try {
            PBEKeySpec spec = new PBEKeySpec(text(serverRandom).toCharArray(),
                    text(clientRandom).getBytes(StandardCharsets.UTF_8), Math.max(iterationCount, 1), 128);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String createToken(String userName, byte[] k2, String clientRandom) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(k2, "HmacSHA256"));
            byte[] sum = mac.doFinal((text(userName) + text(clientRandom)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sum) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String rsaEncrypt(String data, byte[] rsaKey, int keySize) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(base64Decode(new String(rsaKey, StandardCharsets.US_ASCII))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return base64Encode(cipher.doFinal(text(data).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("rsaEncrypt: " + e, e);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
