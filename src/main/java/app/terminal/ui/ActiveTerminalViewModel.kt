/*
 * Backs the activation screen. It rates the new password's strength as the user types, checks that
 * the confirmation matches and sends the activation through the repository. Each text change
 * updates password or confirmPassword, recomputes level and calls notifyChange. submit either sets
 * errorRes or posts to submitRequest, whose switchMap turns the request into the activate call
 * exposed as result.
 */
package app.terminal.ui

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.base.ObservableViewModel
import app.common.data.Resource
import app.common.data.Result
import app.executor.factory.SadpManager
import app.prefs.AppPreferences
import app.error.SpecialCharChecker
import app.filter.SingleLiveEvent
import app.util.BindingAdapters
import com.hikvision.focsign.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.core.LogRegistry

class ActiveTerminalViewModel(private val repository: SadpManager, preferences: AppPreferences) : ObservableViewModel() {

    /**
     * Counts which of four character classes appear and maps the count to a level from 1 to 4 with
     * its message. For example, "abcd1234" has lower case and digits, so it hits the first branch
     * and gets 2, while "abcD1234" has three classes and gets 4.
     */
    private object PasswordStrengthEvaluator {
        /**
         * 密码强度等级：
         * 高：包含三类或以上字符
         * 中：两类字符（数字加字母除外）
         * 低：数字加字母
         *
         * @return 密码强度等级：1.极度危险 2.低 3.中 4.高
         */
        fun evaluate(input: String): PasswordLevel {
            var isDig = 0
            var isUpp = 0
            var isLow = 0
            var isSpe = 0
            for (value in input) {
                // Each character counts toward the first class it matches only, and a character
                // that matches no class adds nothing.
                when {
                    value.isLowerCase() -> isLow = 1
                    value.isUpperCase() -> isUpp = 1
                    value.isDigit() -> isDig = 1
                    SpecialCharChecker.isSpecialChar(value) -> isSpe = 1
                }
            }
            val total = isDig + isUpp + isLow + isSpe
            val has2 = total == 2
            val has3 = total >= 3

            val level: Int
            val message: Int
            when {
                // 不含数字以外的特殊字符
                has2 && isDig == 1 && isSpe == 0 -> {
                    level = 2 // 圈号2
                    message = R.string.kLowLevel
                }

                // 两类字符：大小写字母、字母与特殊字符、数字与特殊字符
                has2 && isUpp + isDig != 2 &&
                        isDig + isLow != 2 -> {
                    level = 3 // 圈号3
                    message = R.string.kMiddleLevel
                }

                // 包含3种或以上字符
                has3 -> {
                    level = 4 // 圈号4
                    message = R.string.kHighLevel
                    LogRegistry.debug("ActiveTerminalViewModel", "level: high")
                }

                else -> {
                    //极度危险
                    level = 1// 圈号1
                    message = R.string.kDangerousLevel
                    LogRegistry.info("ActiveTerminalViewModel", "level: dangerous")
                }

            }

            return PasswordLevel(level, message)
        }

    }

    class PasswordLevel(@JvmField val levelValue: Int, @JvmField val messageRes: Int)

    /**
     * Lets an Int literal build a PasswordLevel, so 1(R.string.kDangerousLevel) means level 1 with
     * that message.
     */
    private operator fun Int.invoke(messageRes: Int): PasswordLevel {
        return PasswordLevel(this, messageRes)
    }

    /**
     * 用户名称
     */
    var deviceName: String? = preferences.loginInfo.name

    val submitEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /** The same event under the name the activation screen reads (it hides the keyboard). */
    val finishEvent: SingleLiveEvent<Unit> get() = submitEvent
    val submitRequest: MutableLiveData<Pair<String, String>> = MutableLiveData()

    val result: LiveData<Resource<Unit>> = submitRequest.switchMap {
        repository.activate(it.first, it.second)
    }

    val errorRes = MutableLiveData<Int>()

    private var previousPassword = ""
    var password = ""
    var confirmPassword: String = ""
    /**
     * Starts at level 1, so isSubmittable stays false until a password is typed.
     */
    var level: PasswordLevel = 1(R.string.kDangerousLevel)

    fun setPreviousPassword(previous: String) {
        this.previousPassword = previous
    }

    fun onPasswordChanged(input: String) {
        this.password = input
        updateLevel()
        notifyChange()
    }

    /**
     * Recomputes level and notifies here too, because isSubmittable depends on confirmPassword.
     */
    fun onConfirmChanged(input: String) {
        this.confirmPassword = input
        updateLevel()
        notifyChange()
    }

    fun onInputCleared(input: String?) {
    }

    /**
     * 激活
     */
    fun submit() {
        // Fires before validation, so it is emitted even when the passwords differ.
        submitEvent.value = Unit
        if (password != confirmPassword) {
            errorRes.value = R.string.kPasswordDifferent
        } else {
            // activate receives the previous password first and the new one second, and it runs
            // only while result is observed.
            submitRequest.value = Pair(this.previousPassword, password)
        }

    }

    fun stop() {
        // Runs in GlobalScope, so it is not cancelled with this ViewModel. clear is called whether
        // or not stop2 returned an error.
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.stop2()
            if (result is Result.Error) {
                LogRegistry.error("ActiveTerminalViewModel", "stop fail $result")
            }
            repository.clear()
        }
    }

    fun updateLevel() {
        // Weak patterns go straight to level 1 without the class count: fewer than 8 characters,
        // equal to deviceName or its reverse, digits only, or matching the repeated or sequential
        // checks.
        level = if (password.length < 8 ||
                password == deviceName ||
                password == deviceName!!.reversed() ||
                TextUtils.isDigitsOnly(password) ||
                BindingAdapters.isRepeatedChars(password) ||
                BindingAdapters.isSequentialChars(password)) 1(R.string.kDangerousLevel)
        else            PasswordStrengthEvaluator.evaluate(password)

    }

    /**
     * Does not compare the two passwords; submit does that.
     */
    val isSubmittable: Boolean
        get() = level.levelValue != 1 && this.confirmPassword.isNotEmpty()

}
