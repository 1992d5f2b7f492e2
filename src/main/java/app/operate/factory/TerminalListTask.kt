package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.common.data.Results
import app.ralrato.api.DirectConnectService
import app.ralrato.api.HcpService
import app.ralrato.api.ServerRouter
import com.hikvision.ralrato.obj.EmptyResponse
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.terminal.ControlParam

/**
 * Reboots the terminals in one request. On the network-SDK server the reboot goes through
 * deleteTerminals, whose request is the REBOOT control; a directly connected terminal gets the
 * REBOOT control itself. The JSON platform's deleteTerminals deletes, so it gets its reboot request.
 */
class TerminalListTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val terminals: List<Int>?
) : Runnable {

    override fun run() {
        val ids = terminals.orEmpty()
        val api = service.getService()
        val result: Result<Unit> = when {
            api is DirectConnectService ->
                when (val sent = runAsResult<EmptyResponse> {
                    api.client.api.controlTerminals(ControlParam(OperateType.REBOOT, ids))
                }) {
                    is Result.Success -> Results.unitSuccess
                    is Result.Error -> sent
                }
            service.connection.serverType == ServerRouter.ServerType.HCP ->
                (api as HcpService).rebootTerminals(ids)
            else -> api.deleteTerminals(ids)
        }
        callback.postValue(
            when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
            }
        )
    }
}
