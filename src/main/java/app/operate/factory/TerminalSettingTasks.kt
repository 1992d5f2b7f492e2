package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.EmptyResponse

/*
 * The settings tasks of the directly connected terminal, under the names its view model uses.
 * Most are the tasks of this package that already do the work.
 */
internal typealias SetBrightnessTask = ScreenConfigTask
internal typealias SetVolumeTask = ScreenIndexTask
internal typealias SetScreenOrientationTask = ScreenOrientationTask
internal typealias SetResolutionTask = ResolutionRatioTask
internal typealias SetTimeZoneTask = DisplayValueTask

/**
 * Restores the terminal's factory settings (PUT /ISAPI/System/factoryReset).
 */
internal class ResetDefaultTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository
) : Runnable {

    override fun run() {
        val api = (service.directService as DirectConnectService).client.api
        val result = runAsResult<EmptyResponse> { api.factoryReset() }
        callback.postValue(
            when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, Unit)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
            }
        )
    }
}

/**
 * Renames the terminal. The terminal's HTTP interface has no name setting, so the name is the
 * app's own label for it: the new name is posted back unless it is blank, which keeps oldName.
 */
internal class SetTerminalNameTask(
    private val callback: MutableLiveData<Resource<String>>,
    private val service: TerminalRepository,
    private val oldName: String,
    private val name: String
) : Runnable {

    override fun run() {
        callback.postValue(Resource(NetworkStatus.SUCCESS, name.ifBlank { oldName }))
    }
}
