/*
 * Property delegate that maps an Int property on a PrefsProvider to one SharedPreferences key,
 * read and written on every access.
 */
package app.prefs2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPref(
    private val key: String,
    private val defaultValue: Int = 0,
    private val applyChanges: Boolean = true
) : ReadWriteProperty<PrefsProvider, Int> {

    override fun getValue(
        thisRef: PrefsProvider,
        property: KProperty<*>
    ): Int {
        // Returns defaultValue when the key is absent and writes nothing.
        return thisRef.getPreferences()
            .getInt(key, defaultValue)
    }

    override fun setValue(
        thisRef: PrefsProvider,
        property: KProperty<*>,
        value: Int
    ) {
        val editor = thisRef.getPreferences()
            .edit()
            .putInt(key, value)

        // apply saves asynchronously; commit blocks, and its result is dropped.
        if (applyChanges) editor.apply() else editor.commit()
    }
}
