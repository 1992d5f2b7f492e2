/*
 * Property delegate that maps a String property on a PrefsProvider to one SharedPreferences key,
 * read and written on every access.
 */
package app.prefs2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPref(
    private val key: String,
    private val defaultValue: String = "",
    private val applyChanges: Boolean = true
) : ReadWriteProperty<PrefsProvider, String> {

    override fun getValue(
        thisRef: PrefsProvider,
        property: KProperty<*>
    ): String {
        // Only an absent key returns defaultValue; a stored empty string comes back as empty.
        return thisRef.getPreferences()
            .getString(key, null)
            ?: defaultValue
    }

    override fun setValue(
        thisRef: PrefsProvider,
        property: KProperty<*>,
        value: String
    ) {
        val editor = thisRef.getPreferences()
            .edit()
            .putString(key, value)

        // apply saves asynchronously; commit blocks, and its result is dropped.
        if (applyChanges) editor.apply() else editor.commit()
    }
}
