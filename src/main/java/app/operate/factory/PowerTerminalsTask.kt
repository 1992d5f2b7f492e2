/*
 * Calls setTerminalsStatus on the current server API with the terminal numbers and the on flag,
 * then posts SUCCESS or FAILED to the caller's LiveData. TerminalRepository.controlTerminals
 * passes on = true for POWER_OFF and on = false for POWER_ON.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class PowerTerminalsTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val list: List<Int>,
    private val on: Boolean
) : Runnable {

    override fun run() {
        val result = service.run {
            service.getService().setTerminalsStatus(list, on)
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
