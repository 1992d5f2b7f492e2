/*
 * Sends one TerminalPlayInfo through the repository's current server API on the executor thread.
 * It then posts SUCCESS or FAILED to the LiveData that TerminalRepository.playInfo returned with a
 * loading value.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo

class PlayInfoTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val info: TerminalPlayInfo
) : Runnable {

    override fun run() {
        // service.run only scopes the call, and its value is the Result of the block.
        val result = service.run {
            service.getService().sendTerminalPlayInfo(info)
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
