/*
 * Calls deletePlaySchedule on the current server API for one terminal id and posts a Unit Resource
 * marked SUCCESS or FAILED. TerminalRepository.getTerminalSummary queues it after posting loading.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class TerminalStateTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val id: Int
) : Runnable {

    override fun run() {
        val result = service.run {
            service.getService().deletePlaySchedule(id)
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
