// Stand-in for the vendor's signing library (JNI, native code that can't be had), replacing
// src/main/java/hik/pm/tool/encryption/Encryption.java (left out of the build): the same member,
// in Java. sha1(key, text) is the object-storage signature the app sends as
// "Authorization: hikcstor <accessKey>:<signature>": Base64 of HMAC-SHA1 over text with key
// (PictureDownloader passes the secret key first); the platform stand-in's file service checks it
// with this same function.
package hik.pm.tool.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    public static String sha1(String data, String salt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((data == null ? "" : data).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal((salt == null ? "" : salt).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
