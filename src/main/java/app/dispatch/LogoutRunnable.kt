/*
 * Logs the user out on a worker thread by clearing the cached permission and organisation number.
 * It then pings the current API, stores the ping outcome in directConnected and posts a success or
 * failed Resource to the callback.
 */
package app.dispatch

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class LogoutRunnable(
    val callback: MutableLiveData<Resource<Unit>>,
    val repository: UserRepository,
) : Runnable {
    override fun run() {
        repository.permission = null
        repository.belongOrgNo = 0
        val disconnectResult = repository.getAuthApi().ping()
        // A failed ping sets this to true, and a successful one sets it to false.
        repository.directConnected = disconnectResult is Result.Error
        val finalResult: Resource<Unit> = when (disconnectResult) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, disconnectResult.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = disconnectResult)
        }
        callback.postValue(finalResult)
    }
}
