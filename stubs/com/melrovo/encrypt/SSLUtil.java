// Stand-in for the vendor's activation crypto library (JNI, native code that can't be had),
// replacing src/main/java/com/melrovo/encrypt/SSLUtil.java (left out of the build): the same
// members, doing their work in Java. The terminal stand-in (stubs/standin/) does the other side:
//   generateRsaPublicKey()  an RSA key pair made once per instance; returns the public key as
//                           X.509 bytes (the app sends it Base64 in PublicKey to
//                           /ISAPI/Security/challenge);
//   generatePassword(challenge, n, password, m)
//                           the terminal's challenge is a random AES-128 key encrypted with that
//                           public key (RSA/ECB/PKCS1Padding); it is decrypted with the private key
//                           and the password (first m bytes) is encrypted with it
//                           (AES/ECB/PKCS5Padding); the app sends the result Base64 in ActivateInfo.
package com.melrovo.encrypt;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SSLUtil {

    public static SSLUtil instance;

    private KeyPair keyPair;

    public static synchronized SSLUtil getInstance() {
        if (null == instance) {
            instance = new SSLUtil();
        }
        return instance;
    }

    public synchronized byte[] generateRsaPublicKey() {
        try {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            }
            return keyPair.getPublic().getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized byte[] generatePassword(byte[] challenge, int challengeSize, byte[] password, int passwordSize) {
        try {
            if (keyPair == null) {
                throw new IllegalStateException("generateRsaPublicKey was not called");
            }
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] key = rsa.doFinal(Arrays.copyOf(challenge, challengeSize));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return aes.doFinal(Arrays.copyOf(password, passwordSize));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
