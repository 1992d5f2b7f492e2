// Stand-in for the vendor's internal logging library (log.core), which is not on Maven Central:
// its android.util.Log look-alike, writing to android.util.Log.
package log.core.android.api.impl.util

object Log : log.core.LogFacade()
