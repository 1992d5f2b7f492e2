/*
 * Writes a SwitchPlan to the device over the direct-connect API and reports whether the plan is
 * enabled. The call runs synchronously on the executor thread through runAsResult. Its Result is
 * turned into a Resource<Boolean> for the LiveData that TerminalRepository.setSwitchPlan returned.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.terminal.SwitchPlan

class SwitchPlanTask(
    private val callback: MutableLiveData<Resource<Boolean>>,
    private val service: TerminalRepository,
    private val plan: SwitchPlan
) :
    Runnable {
    override fun run() {
        val api = (service.directService as DirectConnectService).client.api
        val result = runAsResult { api.setSwitchPlan(1, plan) }
        // The response body is discarded, and success carries plan.enabled from the request. A
        // plan sent with enabled = true therefore yields Resource(SUCCESS, true), while errors
        // pass through unchanged.
        val resultCreateSuccess = when (result) {
            is Result.Success -> Result.Success(plan.enabled)
            is Result.Error -> result
        }
        callback.postValue(resultCreateSuccess.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
