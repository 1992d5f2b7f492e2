/*
 * Runs one of two current-API calls for a list of terminal ids and posts the Unit result as
 * SUCCESS or FAILED. TerminalRepository.fetchTerminalStates queues it.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class TerminalSummaryTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val list: List<Int>
) : Runnable {

    override fun run() {
        val result = service.run {
            // Exactly one id goes to deletePlaySchedule. Two or more ids, or an empty list, go to
            // stopTerminals.
            if (list.size == 1)
                service.getService().deletePlaySchedule(list[0])
            else
                service.getService().stopTerminals(list)
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
