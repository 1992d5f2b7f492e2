/*
 * Backs the main screen's auto-login switch and logout. logout first clears the stored auto-login
 * flag off the main thread, then fires logoutEvent. switchMap turns that event into a LiveData
 * that starts as loading and is filled by LogoutRunnable on the repository's executor;
 * getLocalPreferenceLockTime2 exposes that result.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.Resource
import app.dispatch.LogoutRunnable
import app.dispatch.UserRepository
import app.prefs.AppPreferences
import com.hikvision.ralrato.obj.vo.LoginInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    private val repository: UserRepository,
    private val settings: AppPreferences
) : ViewModel() {

    fun getLoginInfo2() = repository

    fun getLocalPreferenceRetryLoginTime2() = settings

    /**
     * Reads and writes settings.isBackgroundGuardOpen, not the isAutoLogin field of the stored
     * login info.
     */
    fun isAutoLogin() = settings.isBackgroundGuardOpen

    fun setAutoLogin(value: Boolean) {
        settings.isBackgroundGuardOpen = value
    }

    private val logoutEvent = MutableLiveData<Unit>()
    /**
     * switchMap runs only while the result has an active observer, so logoutEvent alone starts no
     * logout.
     */
    private val logoutResult: LiveData<Resource<Unit>> = Transformations.switchMap(logoutEvent) {
        val userRepository = getLoginInfo2()
        val executor = userRepository.executor
        val result = MutableLiveData<Resource<Unit>>()
        result.postValue(Resource.loading())
        executor.execute(LogoutRunnable(result, userRepository))
        result
    }

    fun getLocalPreferenceLockTime2() = logoutResult

    fun logout() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val localLoginInfo = getLocalPreferenceRetryLoginTime2().getLoginInfo2()
                if (localLoginInfo.isAutoLogin) {
                    getLocalPreferenceRetryLoginTime2().setLoginInfo(
                        localLoginInfo.copy(isAutoLogin = false)
                    )
                }
            }
            // Set after withContext returns, back on viewModelScope's main dispatcher, as setValue
            // requires.
            logoutEvent.value = Unit
        }
    }

    suspend fun loadUser(): LoginInfo = withContext(Dispatchers.IO) {
        getLocalPreferenceRetryLoginTime2().getLoginInfo2()
    }
}
