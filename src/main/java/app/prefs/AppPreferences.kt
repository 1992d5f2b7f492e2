/*
 * Holds typed app settings, each a property delegated to a pref object bound to a string key with
 * a default. The JsonPrefsStore members are forwarded to a JsonPrefs built from the given context
 * and name. The trailing functions and properties are alternate names over the same stored values,
 * so they never hold separate state.
 */
package app.prefs

import android.content.Context
import com.hikvision.ralrato.obj.vo.LoginInfo
import app.prefs2.BooleanPref
import app.prefs2.IntPref
import app.prefs2.JsonPrefs
import app.prefs2.JsonPrefsStore
import app.prefs2.LongPref
import app.prefs2.ObjectPref
import app.prefs2.StringPref

class AppPreferences(context: Context, name: String) :
    JsonPrefsStore by JsonPrefs(context, name) {

    /**
     * The default is an empty LoginInfo().
     */
    var loginInfo: LoginInfo by
        ObjectPref(
            "login_info",
            LoginInfo(), LoginInfo::class.java, false
        )
    var localPreferenceRetryLoginTime by IntPref("localPreferenceRetryLoginTime", 5)
    var localPreferenceLockTime by LongPref("localPreferenceLockTime", 0L)
    var autoRefreshTime by LongPref("autoRefreshTime", 0L)

    /**
     * 是否允许后台监控
     */
    var isBackgroundGuardOpen by BooleanPref("open_background_guard")
    /**
     * The raw List::class.java is passed because a class literal cannot carry the String element
     * type.
     */
    var terminalHistories: List<String> by
        ObjectPref("terminalHistories", emptyList<String>(), List::class.java, true)
    var programHistories: List<String> by
        ObjectPref("programHistories", emptyList<String>(), List::class.java, true)
    var scheduleHistories: List<String> by
        ObjectPref("scheduleHistories", emptyList<String>(), List::class.java, true)
    var versionCode by IntPref("versionCode", 0)
    var wifiPasswordHistories: Map<String, String> by ObjectPref("wifiPasswordHistories", emptyMap<String, String>(), Map::class.java, true)

    var appUuid by
        StringPref("appUuid")

    // The accessors below read and write the prefs above under the names their callers use.

    fun getLoginInfo2(): LoginInfo = loginInfo

    /**
     * The loginInfo property already generates a JVM setter named setLoginInfo(LoginInfo). Without
     * the rename, this function would clash with it.
     */
    @JvmName("storeLoginInfo")
    fun setLoginInfo(info: LoginInfo) {
        loginInfo = info
    }

    /**
     * Naming this localPreferenceLockTime2 keeps its getter from clashing with the one the
     * localPreferenceLockTime property generates.
     */
    val localPreferenceLockTime2: Long get() = localPreferenceLockTime

    /**
     * Reads and writes the same stored value as localPreferenceLockTime.
     */
    var lockTime: Long
        get() = localPreferenceLockTime
        set(value) {
            localPreferenceLockTime = value
        }

    val localPreferenceRetryLoginTime2: Int get() = localPreferenceRetryLoginTime

    /**
     * This rename avoids a clash with the setter the localPreferenceRetryLoginTime property
     * generates, which has the same JVM name and Int parameter.
     */
    @JvmName("storeLocalPreferenceRetryLoginTime")
    fun setLocalPreferenceRetryLoginTime(times: Int) {
        localPreferenceRetryLoginTime = times
    }
}
