/*
 * Property delegate that stores an object under one key as encrypted JSON. Writes go value →
 * toJson → encrypt → putString; reads reverse this: getString → decrypt → fromJson. Only the
 * default is returned without any crypto work.
 */
package app.prefs2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ObjectPref<T>(
    private val key: String,
    private val defaultValue: T,
    private val type: Class<in T>,
    private val applyChanges: Boolean
) : ReadWriteProperty<JsonPrefsStore, T> {

    override fun getValue(
        thisRef: JsonPrefsStore,
        property: KProperty<*>
    ): T {
        val encrypted = thisRef.getPreferences()
            .getString(key, null)

        // An absent key returns defaultValue without calling the crypto.
        return if (encrypted == null) defaultValue
        else {
            // Any failure in decryption or parsing propagates to whoever reads the property.
            val plaintext = thisRef.getCrypto().decrypt(encrypted)
            // type may name a supertype of T (Class<in T>), so the parsed object is cast without a
            // check.
            @Suppress("UNCHECKED_CAST")
            thisRef.fromJson(plaintext, type) as T
        }
    }

    override fun setValue(
        thisRef: JsonPrefsStore,
        property: KProperty<*>,
        value: T
    ) {
        val jsonString = thisRef.toJson(value)
        val encrypted = thisRef.getCrypto().encrypt(jsonString)
        val editor = thisRef.getPreferences()
            .edit()
            .putString(key, encrypted)

        // apply saves asynchronously; commit blocks, and its result is dropped.
        if (applyChanges) editor.apply() else editor.commit()
    }
}
