/*
 * Calls setTerminalsEnabled on the current server API for the given terminal numbers and posts the
 * Result as a Resource. TerminalRepository.controlTerminals passes play = true for START_PLAY and
 * false for STOP_PLAY, and an empty list is still sent.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class PlayTerminalsTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val list: List<Int>,
    private val play: Boolean
) : Runnable {

    override fun run() {
        val result = service.run {
            service.getService().setTerminalsEnabled(list, play)
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
