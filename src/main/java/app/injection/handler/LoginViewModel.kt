/*
 * Holds the state of the login form and the change-password form, and announces each edit to data
 * binding so the forms can be re-checked. Login, captcha and password-change requests are driven
 * by LiveData triggers: setting loginInfoInput, captchaRequest or newPasswordInput makes the
 * matching switchMap start a request and expose its Resource result. Validation failures go out as
 * string resource ids through errorMessage, and no request starts. loadInfo fills the form from
 * stored preferences and saveInfo writes it back; login compares the entered address with the
 * loaded one to decide whether to clear the picture stores.
 */
package app.injection.handler

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.Resource
import app.data.picture.MaterialPictureStore
import app.data.picture.ProgramPictureStore
import app.data.picture.TerminalPictureStore
import app.dispatch.CaptchaRunnable
import app.dispatch.TwoArgLoginTask
import app.dispatch.UserRepository
import app.error.isIpRangeInvalid
import app.error.isSpecialChar
import app.network.WifiUtils
import app.password.PasswordStrength
import app.prefs.AppPreferences
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.hcp.Captcha
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val userRepository: AppPreferences,
    private val loginRemote: UserRepository,
    private val cacheManager: MaterialPictureStore,
    private val sessionCleaner: ProgramPictureStore,
    private val storageManager: TerminalPictureStore,
    val application: Application,
    private val analyticsConfig: AnalyticsTracker
) : ObservableViewModel() {
    companion object {
        /**
         * Used as a lower bound: changePassword rejects a new or confirmed password shorter than
         * this, so 7 characters fails and 8 passes.
         */
        private const val MAX_PASSWORD_SIZE = 8
    }

    var autoLogin: Boolean = false
    /**
     * Switching scheme overwrites port with that scheme's default, 443 or 80, so a custom port
     * must be set after https.
     */
    var https: Boolean = false
        set(https) {
            field = https
            port = if (https) "443" else "80"
            notifyPropertyChanged(BR.https)
        }

    var passwordVisible: Boolean = false
    var captchaRequired: Boolean = false
        set(captchaRequired) {
            field = captchaRequired
            notifyPropertyChanged(BR.captchaRequired)
        }

    var captcha: Captcha? = null
    var captchaImage: Bitmap? = null
        set(captchaImage) {
            field = captchaImage
            notifyPropertyChanged(BR.captchaImage)
        }

    /**
     * Replaced only by loadInfo; login compares the entered ip against its ip.
     */
    private var loginInfo = LoginInfo()

    /**
     * Each edit to ip, name, port or captchaInput notifies formValid so the bound form is
     * re-checked.
     */
    var ip = ""
        set(ip) {
            field = ip
            notifyPropertyChanged(BR.formValid)
        }

    var name = ""
        set(name) {
            field = name
            notifyPropertyChanged(BR.formValid)
        }

    var port = ""
        set(port) {
            field = port
            notifyPropertyChanged(BR.formValid)
        }

    var password = ""
        set(password) {
            field = password
            notifyPropertyChanged(BR.password)
            notifyPropertyChanged(BR.formValid)
        }

    var captchaInput = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.formValid)
        }

    /**
     * newPassword and confirmPassword both notify changePasswordEnabled, so the button state
     * follows either field.
     */
    var newPassword = ""
        set(newPassword) {
            field = newPassword
            notifyPropertyChanged(BR.newPassword)
            notifyPropertyChanged(BR.changePasswordEnabled)
        }

    var confirmPassword = ""
        set(newPassword) {
            field = newPassword
            notifyPropertyChanged(BR.confirmPassword)
            notifyPropertyChanged(BR.changePasswordEnabled)
        }
    /**
     * Holds a user name; each new value makes captchaResult fetch a fresh captcha for it.
     */
    private val captchaRequest = MutableLiveData<String>()
    /**
     * Any assignment, even of the same value, emits the current name again and so requests a new
     * captcha.
     */
    var captchaEnabled = true
        set(captchaEnabled) {
            field = captchaEnabled
            captchaRequest.setValue(name)
        }
    val loginInfoInput = MutableLiveData<LoginInfo>()
    /**
     * switchMap drops the earlier login's result and follows only the LiveData returned for the
     * latest loginInfoInput value.
     */
    val loginResult: LiveData<Resource<Unit>> = Transformations.switchMap(loginInfoInput) { request ->
        loginRemote.loginAsync(request)
    }
    /**
     * Carries a string resource id for a validation failure.
     */
    val errorMessage = MutableLiveData<Int>()
    /**
     * Posts loading first, then runs CaptchaRunnable on the repository's executor, handing it the
     * result LiveData and the user name.
     */
    val captchaResult: LiveData<Resource<Captcha>> = Transformations.switchMap(captchaRequest) { request ->
        val executor = loginRemote.executor
        val result = MutableLiveData<Resource<Captcha>>()
        result.postValue(Resource.loading())
        executor.execute(CaptchaRunnable(result, loginRemote, request))
        result
    }

    private val newPasswordInput = MutableLiveData<String>()
    val newPasswordResult: LiveData<Resource<Unit>> = Transformations.switchMap(newPasswordInput) { newPassword ->
        val oldPassword = password
        val executor = loginRemote.executor
        val result = MutableLiveData<Resource<Unit>>()
        result.postValue(Resource.loading())
        executor.execute(TwoArgLoginTask(result, loginRemote, oldPassword, newPassword))
        result
    }

    /** true asks the screen to offer the ways to connect to a terminal directly; the screen resets it. */
    val directConnectEvent = MutableLiveData<Boolean>()

    fun directConnect(show: Boolean) {
        directConnectEvent.value = show
    }

    /**
     * passwordVisible has no notifying setter, so the change is announced here.
     */
    fun togglePasswordVisible() {
        passwordVisible = !passwordVisible
        notifyPropertyChanged(BR.passwordVisible)
    }

    fun clearStorage() {
        cacheManager.clearCache()
        sessionCleaner.clearCache()
        storageManager.clearCache()
    }

    /**
     * An invalid address stops here with an error; otherwise an analytics event is recorded and
     * loginInfoInput is set, which starts loginRemote.loginAsync through loginResult.
     */
    fun login() {
        if (ip.isIpRangeInvalid()) {
            errorMessage.setValue(R.string.kIpAddressIsNotValid)
            return
        }
        // A different address from the stored one clears all three picture stores before logging
        // in.
        if (ip != loginInfo.ip) {
            clearStorage()
        }
        MobclickAgent.onEvent(analyticsConfig.application, "USER_LOGIN")
        // Captcha fields are sent even when no captcha was fetched; the mark is then null.
        loginInfoInput.setValue(LoginInfo(
            ip,
            port.toInt(),
            name,
            password,
            autoLogin,
            https,
            captchaInput,
            captcha?.verificationMark
        ))
    }

    /**
     * Checks length, match and difference from the old password in that order, each failure
     * setting errorMessage and returning; only a password rated above level 2 is sent.
     */
    fun changePassword() {
        if (newPassword.length < MAX_PASSWORD_SIZE || confirmPassword.length < MAX_PASSWORD_SIZE) {
            errorMessage.setValue(R.string.kPasswordLengthLessThan)
            return
        }
        if (newPassword != confirmPassword) {
            errorMessage.setValue(R.string.kPasswordInconsistency)
            return
        }
        if (newPassword == password) {
            errorMessage.setValue(R.string.kNewPasswordCannotSmaeOldPassword)
            return
        }

        // Each kind of character found in the new password counts once
        var special = 0
        var digit = 0
        var upper = 0
        var lower = 0
        // Each character counts toward the first test it matches only, and a character matching
        // none of the four counts toward nothing.
        for (c in newPassword) {
            if (Character.isLowerCase(c)) {
                lower = 1
            } else if (Character.isUpperCase(c)) {
                upper = 1
            } else if (Character.isDigit(c)) {
                digit = 1
            } else if (isSpecialChar(c)) {
                special = 1
            }
        }
        val kinds = special + digit + upper + lower
        // Cases are tried in order, for example abcd1234 has lower and digit, kinds 2 with a digit
        // and no special, so level 2; abcdEFGH has lower and upper, so level 3; abcd123! has three
        // kinds, so level 4; a single kind falls to level 1.
        val strength = when {
            kinds == 2 && digit == 1 && special == 0 -> PasswordStrength(2, R.string.kLowLevel)
            kinds == 2 && upper + digit != 2 && digit + lower != 2 -> PasswordStrength(3, R.string.kMiddleLevel)
            kinds >= 3 -> PasswordStrength(4, R.string.kHighLevel)
            else -> PasswordStrength(1, R.string.kDangerousLevel)
        }
        // Levels 1 and 2 are refused: a single kind, or a digit paired with exactly one letter
        // case.
        if (strength.level <= 2) {
            errorMessage.setValue(R.string.kPasswordLevelWeak)
            return
        }
        // Triggers newPasswordResult, which starts the change request.
        newPasswordInput.setValue(newPassword)
    }

    /**
     * Only checks that both fields are filled; length, match and strength are checked in
     * changePassword.
     */
    fun canChangePassword(): Boolean {
        return newPassword.isNotEmpty() && confirmPassword.isNotEmpty()
    }

    /**
     * Asks the wifiutils library to turn Wi-Fi on without a listener, so the outcome is not
     * reported; the cast selects the enableWifi overload that takes a WifiStateListener.
     */
    fun clearCookies() {
        val lsm =
            com.thanosfisherman.wifiutils.WifiUtils.withContext(application.applicationContext)
        lsm.enableWifi(null as com.thanosfisherman.wifiutils.wifiState.WifiStateListener?)
    }

    /**
     * Keeps the captcha for its verificationMark and decodes its Base64 image into captchaImage; a
     * null captcha clears captcha but leaves the previous image.
     */
    fun updateCaptcha(captcha: Captcha?) {
        this.captcha = captcha
        captcha?.let {
            val bitmap = Base64.decode(captcha.verificationCodeImage, Base64.DEFAULT)
            // BitmapFactory returns null for bytes it cannot decode, which then clears the shown
            // image.
            captchaImage = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)
        }
    }

    /**
     * While a captcha is required, an empty captcha entry blocks login.
     */
    fun canLogin(): Boolean {
        return name.isNotEmpty()
                && password.isNotEmpty()
                && ip.isNotEmpty()
                && port.isNotEmpty()
                && !(captchaRequired && captchaInput.isEmpty())
    }

    val isNetworkConnected: Boolean
        get() = WifiUtils.isWifiEnabled(application)

    /**
     * Reads the stored info on the IO dispatcher, then assigns the form fields back on
     * viewModelScope's main dispatcher; the stored password is not copied into the form.
     */
    fun loadInfo() {
        viewModelScope.launch {
            loginInfo = withContext(Dispatchers.IO) {
                userRepository.loginInfo
            }
            passwordVisible = loginInfo.ip.isNotEmpty()
            ip = loginInfo.ip
            name = loginInfo.name
            autoLogin = loginInfo.isAutoLogin
            // https first: its setter puts the scheme's default port, which the stored one replaces.
            https = loginInfo.isHttps
            port = loginInfo.port.toString()
            // Also covers passwordVisible and autoLogin, whose assignments here notify nothing.
            notifyChange()
        }
    }

    /**
     * Stores the current form without its captcha fields, suspending until the write on the IO
     * dispatcher finishes.
     */
    suspend fun saveInfo() {
        withContext(Dispatchers.IO) {
            userRepository.loginInfo =
                LoginInfo(
                    ip, port.toInt(),
                    name, password, autoLogin, https
                )
        }
    }
}
