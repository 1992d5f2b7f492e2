package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest

/**
 * Adds a device to the JSON platform by its address and posts the outcome.
 */
class AddDeviceTask(
    private val callback: MutableLiveData<Result<Unit>>,
    private val service: TerminalRepository,
    private val request: AddDeviceRequest
) : Runnable {

    override fun run() {
        callback.postValue(service.getService().addDevice(request))
    }
}
