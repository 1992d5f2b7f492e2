/*
 * Passes index to setVolume on the repository's directService and posts the returned Result to the
 * callback as a SUCCESS or FAILED Resource<Int>. directService must be a DirectConnectService, or
 * the cast throws.
 */
package app.operate.factory

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import androidx.lifecycle.MutableLiveData

internal class ScreenIndexTask(
    private val callback: MutableLiveData<Resource<Int>>,
    private val service: TerminalRepository,
    private val index: Int,
) : Runnable {

    override fun run() {
        val result = (service.directService as DirectConnectService).setVolume(index)
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        callback.postValue(resource)
    }
}
