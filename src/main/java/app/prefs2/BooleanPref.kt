/*
 * Property delegate that maps a Boolean property on a PrefsProvider to one SharedPreferences key,
 * read and written on every access with no caching.
 */
package app.prefs2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPref(
    private val key: String,
    private val defaultValue: Boolean = false,
    private val applyChanges: Boolean = true
) : ReadWriteProperty<PrefsProvider, Boolean> {

    override fun getValue(
        thisRef: PrefsProvider,
        property: KProperty<*>
    ): Boolean {
        // A missing key yields defaultValue, and nothing is written.
        return thisRef.getPreferences()
            .getBoolean(key, defaultValue)
    }

    override fun setValue(
        thisRef: PrefsProvider,
        property: KProperty<*>,
        value: Boolean
    ) {
        val editor = thisRef.getPreferences()
            .edit()
            .putBoolean(key, value)

        // apply saves to disk asynchronously; commit writes synchronously and returns a success
        // flag, which is ignored here.
        if (applyChanges) editor.apply() else editor.commit()
    }
}
