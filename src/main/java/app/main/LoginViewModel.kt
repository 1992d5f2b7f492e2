/*
 * Starts a login from saved settings: autoLogin either feeds the saved login info into
 * loginRequest, which switchMap turns into a repository login whose progress loginResult reports,
 * or sets navigateEvent when auto login cannot run.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.data.Resource
import app.dispatch.UserRepository
import app.prefs.AppPreferences
import com.hikvision.ralrato.obj.vo.LoginInfo

class LoginViewModel(
    private val settings: AppPreferences,
    private val repository: UserRepository
) : ViewModel() {

    private val loginRequest = MutableLiveData<LoginInfo>()
    /**
     * Each new request replaces the previous login source.
     */
    val loginResult: LiveData<Resource<Unit>> = Transformations.switchMap(loginRequest) {
        repository.loginAsync(it)
    }
    val navigateEvent = MutableLiveData<Boolean>()

    fun autoLogin() {
        val info = settings.getLoginInfo2()
        if (info.ip.isNotEmpty() && info.isAutoLogin) {
            loginRequest.value = info
        } else {
            navigateEvent.value = true
        }
    }
}
