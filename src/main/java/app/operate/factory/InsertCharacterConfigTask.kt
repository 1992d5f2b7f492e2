/*
 * run blocks while the service sends the config. It then maps Success to a SUCCESS Resource, and
 * Error to FAILED with the Result itself as the error.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig

/**
 * Sends one text-message insert to the current server (or the connected terminal) and posts the
 * outcome.
 */
class InsertCharacterConfigTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val config: InsertCharacterConfig
) : Runnable {

    override fun run() {
        // postValue lets run execute off the main thread. If several posts land before the main
        // thread handles them, observers see only the last.
        callback.postValue(
            when (val result = service.getService().setInsertCharacterConfig(config)) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
            }
        )
    }
}
