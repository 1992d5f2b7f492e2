/*
 * Adds to PrefsProvider the encryption and JSON conversion that ObjectPref needs.
 */
package app.prefs2

import crypto.keystore.KeystoreCrypto

interface JsonPrefsStore : PrefsProvider {
    fun getCrypto(): KeystoreCrypto
    fun <T> fromJson(jsonString: String, type: Class<T>): T
    fun <T> toJson(value: T): String
}
