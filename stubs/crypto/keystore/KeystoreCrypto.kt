// Stand-in for the vendor's internal keystore-crypto library (crypto.keystore), which is not on
// Maven Central: AES-GCM string encryption with an app-private key. The key is kept in the app's
// private preferences instead of the AndroidKeyStore, so that it also runs under Robolectric.
package crypto.keystore

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class KeystoreCrypto(context: Context) {

    private val preferences = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val key: SecretKey by lazy { loadOrCreateKey() }

    /** Base64 of a fresh 12-byte IV followed by the AES-GCM cipher text of the UTF-8 text. */
    fun encrypt(plainText: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        val sealed = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
    }

    /** The reverse of encrypt; throws when the text was not made by encrypt with this key. */
    fun decrypt(cipherText: String): String {
        val data = Base64.decode(cipherText, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }

    @Synchronized
    private fun loadOrCreateKey(): SecretKey {
        preferences.getString(KEY_NAME, null)?.let {
            return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES")
        }
        val created = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        preferences.edit().putString(KEY_NAME, Base64.encodeToString(created.encoded, Base64.NO_WRAP)).commit()
        return created
    }

    private companion object {
        const val PREFS_NAME = "keystore_crypto"
        const val KEY_NAME = "aes_key"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
