/*
 * Supplies the SharedPreferences that the typed preference delegates read and write through.
 */
package app.prefs2

import android.content.SharedPreferences

interface PrefsProvider {
    fun getPreferences(): SharedPreferences
}
