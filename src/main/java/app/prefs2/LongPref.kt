/*
 * Property delegate that maps a Long property on a PrefsProvider to one SharedPreferences key,
 * read and written on every access.
 */
package app.prefs2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPref(
    private val key: String,
    private val defaultValue: Long = 0L,
    private val applyChanges: Boolean = true
) : ReadWriteProperty<PrefsProvider, Long> {

    override fun getValue(
        thisRef: PrefsProvider,
        property: KProperty<*>
    ): Long {
        // Returns defaultValue when the key is absent and writes nothing.
        return thisRef.getPreferences()
            .getLong(key, defaultValue)
    }

    override fun setValue(
        thisRef: PrefsProvider,
        property: KProperty<*>,
        value: Long
    ) {
        val editor = thisRef.getPreferences()
            .edit()
            .putLong(key, value)

        // apply saves asynchronously; commit blocks, and its result is dropped.
        if (applyChanges) editor.apply() else editor.commit()
    }
}
