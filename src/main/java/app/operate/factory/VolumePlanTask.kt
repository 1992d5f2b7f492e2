/*
 * Writes a VolumePlan to the device over the direct-connect API, passing 1 with the plan. The call
 * runs synchronously through runAsResult, and the outcome is posted to the LiveData that
 * TerminalRepository.setVolumePlan returned.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan

class VolumePlanTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val plan : VolumePlan
) :
    Runnable {
    override fun run() {
        val api = (service.directService as DirectConnectService).client.api
        val result = runAsResult { api.setVolumePlan(1,plan) }
        // The response body is dropped so success always carries Unit, matching Resource<Unit>.
        // Errors pass through unchanged.
        val resultUnit = when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }

        callback.postValue(resultUnit.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
