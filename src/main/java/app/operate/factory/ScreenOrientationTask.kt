/*
 * Asks the direct-connection service to set the given screen orientation, then posts the outcome
 * to the callback. The posted Resource carries the returned ScreenOrientation on success and the
 * error on failure.
 */
package app.operate.factory

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation
import androidx.lifecycle.MutableLiveData

internal class ScreenOrientationTask(
    private val callback: MutableLiveData<Resource<ScreenOrientation>>,
    private val service: TerminalRepository,
    private val orientation: ScreenOrientation
) : Runnable {

    override fun run() {
        // The cast requires directService to be a DirectConnectService. Otherwise run throws
        // before anything is posted.
        val result = (service.directService as DirectConnectService).setScreenOrientation(orientation)
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        callback.postValue(resource)
    }
}
