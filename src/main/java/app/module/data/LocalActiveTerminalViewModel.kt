/*
 * Holds the state of the terminal activation screen: it rates the new password as the user types,
 * hands the chosen credentials to a ThreeArgLoginTask, and can log in directly with them. Setting
 * password or confirmPassword reruns the rating and notifies bound views. submit checks that the
 * two match and pushes the username and password into changePasswordResult, which result turns
 * into a background task. login reports through loginEvent and loading, and saveLoginInfo stores
 * the credentials in preferences.
 */
package app.module.data

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.ObservableViewModel
import app.common.data.Resource
import app.common.data.Result
import app.dispatch.ThreeArgLoginTask
import app.dispatch.UserRepository
import app.error.SpecialCharChecker
import app.extensions.formatSerialNo
import app.filter.SingleLiveEvent
import app.prefs.AppPreferences
import app.util.hasRepeat
import app.util.hasSequence
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import kotlinx.coroutines.launch
import log.core.LogRegistry

class LocalActiveTerminalViewModel(private val repository: UserRepository, private val activePreferences: AppPreferences) : ObservableViewModel() {
    private val defaultPassword = "admin"

    val loginEvent = SingleLiveEvent<Result<Unit>>()
    val toastEvent = SingleLiveEvent<Unit>()

    private val changePasswordResult = MutableLiveData<Pair<String, String>>()
    /**
     * switchMap builds a fresh LiveData for each submitted pair, posts loading, then runs
     * ThreeArgLoginTask on the repository executor, which reports into that LiveData. The task
     * starts only while result has an active observer, and it reads ip at that moment, so ip must
     * be set before submit.
     */
    val result: LiveData<Resource<Unit>> = changePasswordResult.switchMap { input ->
        val (username, password) = input
        val liveData = MutableLiveData<Resource<Unit>>()
        liveData.postValue(Resource.loading())
        repository.executor.execute(ThreeArgLoginTask(liveData, repository, ip, username, password))
        liveData
    }

    val errorMessageId = MutableLiveData<Int>()
    var username = ""
    var ip = ""
    val loading = MutableLiveData<Boolean>()

    fun login(password: String, wiFiInfo: WiFiInfo) {
        viewModelScope.launch {
            loading.value = true
            // The caller's WiFiInfo is changed in place, so the password stays on that object
            // after the call.
            wiFiInfo.userPassword = password
            val result = repository.directConnectLogin(formatSerialNo(username), ip, wiFiInfo)
            loading.value = false
            loginEvent.value = result
        }
    }

    fun saveLoginInfo(serialNo: String, wiFiInfo: WiFiInfo) {
        // Keeps the other loginInfo fields and overwrites name and password, turning null WiFiInfo
        // values into empty strings.
        activePreferences.loginInfo = activePreferences.loginInfo.copy(name = wiFiInfo.userName.orEmpty(),
                password = wiFiInfo.userPassword.orEmpty(), isHttps = false, directPort = 8002)
    }

    var passwordLevel = PasswordLevel(level = 1, messageId = R.string.kDangerousLevel)
        private set

    /**
     * Changing confirmPassword also reruns the rating, which depends only on password, so bound
     * views refresh through notifyChange.
     */
    var confirmPassword = ""
        set(value) {
            field = value
            updatePasswordLevel()
            notifyChange()
        }

    var password = ""
        set(value) {
            field = value
            updatePasswordLevel()
            notifyChange()
        }

    fun submit() {
        if (password != confirmPassword) {
            errorMessageId.value = R.string.kPasswordDifferent
        } else {
            changePasswordResult.value = (username to password)
        }
    }

    class PasswordLevel(
            val level: Int,
            val messageId: Int
    )

    /**
     * True only when the rating is above the rejected level 1 and a confirmation was typed;
     * whether the two fields match is checked later in submit.
     */
    fun isPasswordValid(): Boolean {
        return passwordLevel.level != 1 && !confirmPassword.isEmpty()
    }

    /**
     * Rejects in order: fewer than 8 characters, the default password or its reverse, digits only,
     * then the hasSequence and hasRepeat checks. The first hit sets level 1 and returns, and only
     * a password passing all of them is scored by evaluate.
     */
    private fun updatePasswordLevel() {
        val invalidPassword = PasswordLevel(level = 1, messageId = R.string.kDangerousLevel)
        if (password.length < 8) {
            passwordLevel = invalidPassword
            return
        }
        if (password == defaultPassword) {
            passwordLevel = invalidPassword
            return
        }
        if (password == StringBuilder(defaultPassword).reverse().toString()) {
            passwordLevel = invalidPassword
            return
        }
        if (TextUtils.isDigitsOnly(password)) {
            passwordLevel = invalidPassword
            return
        }
        if (hasSequence(password)) {
            passwordLevel = invalidPassword
            return
        }
        if (hasRepeat(password)) {
            passwordLevel = invalidPassword
            return
        }
        passwordLevel = evaluate(password)

    }

    companion object {
        fun evaluate(password: String): PasswordLevel {
            var hasNumber = false
            var hasLower = false
            var hasUpper = false
            var hasSpecChar = false

            for (i in password.indices) {
                val cha = password[i]
                if (Character.isLowerCase(cha)) {
                    hasLower = true
                } else if (Character.isUpperCase(cha)) {
                    hasUpper = true
                } else if (Character.isDigit(cha)) {
                    hasNumber = true
                } else if (SpecialCharChecker.isSpecial(cha)) {
                    hasSpecChar = true
                }
            }

            // count is how many of the four character classes appear; characters in none of them
            // add nothing. For example evaluate("PassWord") gives 2 (lower, upper) and level 3,
            // evaluate("pass1word") gives 2 with a digit and level 2, evaluate("Pass1Word") gives
            // 3 and level 4, and a single class gives level 1.
            val count = (if (hasLower) 1 else 0) +
                    (if (hasUpper) 1 else 0) +
                    (if (hasNumber) 1 else 0) +
                    if (hasSpecChar) 1 else 0

            return when {
                //数字加小写或者大写 低级
                count == 2 && (hasLower || hasUpper) && hasNumber && !hasSpecChar -> PasswordLevel(level = 2, messageId = R.string.kLowLevel)
                //两种字符但不是数字加字母 中级
                count == 2 && !(hasUpper && hasNumber) && !(hasNumber && hasLower) -> PasswordLevel(level = 3, messageId = R.string.kMiddleLevel)
                //3种以上 高级
                count >= 3 -> {
                    LogRegistry.debug("LocalActiveTerminalViewModel", "level: high")
                    PasswordLevel(level = 4, messageId = R.string.kHighLevel)
                }
                else -> {
                    LogRegistry.info("LocalActiveTerminalViewModel", "level [password=***]")
                    PasswordLevel(level = 1, messageId = R.string.kDangerousLevel)
                }
            }
        }

    }
}
