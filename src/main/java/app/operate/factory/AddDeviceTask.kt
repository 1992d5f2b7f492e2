/*
 * Makes the platform call synchronously on whatever thread runs it, then posts the outcome to the
 * LiveData.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest

/**
 * Adds a device to the JSON platform by its address and posts the outcome.
 */
class AddDeviceTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val request: AddDeviceRequest
) : Runnable {

    override fun run() {
        // postValue works from any thread. Success carries its Unit value, and Error is kept whole
        // as the Resource error.
        callback.postValue(when (val result = service.getService().addDevice(request)) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        })
    }
}
