package app.operate.factory

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation
import app.lifecycle.e0

internal class ScreenOrientationTask(
    private val callback: e0<Resource<Unit>>,
    private val service: TerminalRepository,
    private val orientation: ScreenOrientation
) : Runnable {

    override fun run() {
        // Nothing here catches exceptions, so a throw from the cast or from setScreenOrientation
        // leaves run() before the callback.
        val result = (service.directService as DirectConnectService).setScreenOrientation(orientation)
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.data)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        callback.a(resource)
    }
}
