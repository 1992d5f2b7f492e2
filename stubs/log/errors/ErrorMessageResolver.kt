// Stand-in for the vendor's internal error-message library (log.errors), which is not on Maven
// Central: a code -> text table that a subclass fills from string resources.
package log.errors

import android.app.Application
import android.content.res.Resources
import android.util.SparseArray

abstract class ErrorMessageResolver {

    /** The table of code -> text, filled by the subclass. */
    abstract fun getMessageCache(): SparseArray<String>

    /** Names the table in the fallback text of unknown codes. */
    abstract fun getModuleName(): String

    /**
     * The text of a string resource of the running application; null when the id is not in its
     * resources (or no application runs), so that one bad id leaves only its own entry empty.
     */
    fun getStringRes(id: Int): String? {
        val app = currentApplication() ?: return null
        return try {
            app.getString(id)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /** The text for a code, or "<module> <code>" when the table has none. */
    fun getMessage(code: Int): String = getMessageCache().get(code) ?: "${getModuleName()} $code"

    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
