package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.search.TerminalSearch

/**
 * Forgets a saved direct-connect terminal: looks it up by serial number in the local store and
 * deletes it by id. A serial that is not stored counts as deleted.
 */
class TerminalLookupTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val serialNo: String
) : Runnable {

    override fun run() {
        val api = service.directService as DirectConnectService
        val result: Result<Unit> = when (val found = api.searchTerminals(TerminalSearch(terminalSerial = serialNo))) {
            is Result.Error -> found
            is Result.Success -> {
                val ids = found.value.resultList.orEmpty().map { it.id }
                if (ids.isEmpty()) Result.Success(Unit) else api.deleteTerminals(ids)
            }
        }
        callback.postValue(
            when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, Unit)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
            }
        )
    }
}
