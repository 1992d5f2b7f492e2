/*
 * Fetches the TerminalState of one terminal id from the current server API on the executor thread.
 * It posts the state as a SUCCESS Resource, or the error as FAILED, to the LiveData from
 * TerminalRepository.getTerminalState.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.TerminalState

class TerminalStateLoadTask(
    private val callback: MutableLiveData<Resource<TerminalState>>,
    private val service: TerminalRepository,
    private val id: Int
) : Runnable {

    override fun run() {
        val result = service.run {
            service.getService().getTerminalState(id)
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
