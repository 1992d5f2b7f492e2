/*
 * JsonPrefsStore backed by a private SharedPreferences file chosen by name, one KeystoreCrypto
 * instance and one Jackson ObjectMapper. ObjectPref uses it to turn values to and from JSON text
 * that is stored encrypted.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import crypto.keystore.KeystoreCrypto
import com.fasterxml.jackson.databind.ObjectMapper

class JsonPrefs(
    context: Context,
    name: String
) : JsonPrefsStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val crypto: KeystoreCrypto =
        KeystoreCrypto(context)

    override fun getPreferences(): SharedPreferences = preferences

    override fun getCrypto(): KeystoreCrypto = crypto

    /**
     * One mapper per store. readValue throws when the text is not valid JSON for the requested
     * type.
     */
    private val mapper = ObjectMapper()

    override fun <T> fromJson(jsonString: String, type: Class<T>): T {
        return mapper.readValue(jsonString, type)
    }

    override fun <T> toJson(value: T): String {
        return mapper.writeValueAsString(value)
    }
}
