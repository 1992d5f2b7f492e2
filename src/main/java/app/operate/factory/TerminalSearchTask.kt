/*
 * Loads the Terminal records for a list of terminal numbers by running one search on the current
 * server API from the executor thread. It posts the result list, or the error, to the LiveData
 * that TerminalRepository.fetchTerminals returned.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import java.util.UUID

class TerminalSearchTask(
    private val callback: MutableLiveData<Resource<List<Terminal>>>,
    private val service: TerminalRepository,
    private val list: List<Int>
) : Runnable {

    override fun run() {
        val result = service.run {
            // asRequest receives a new random UUID string on each run, then 0 and list.size. For
            // three ids, the request carries 0 and 3. On success, only resultList is kept.
            when (val searchResult = service.getService().searchTerminals(
                TerminalSearch(
                    terminalNoList = list
                ).asRequest(
                    UUID.randomUUID().toString(),
                    0,
                    list.size
                )
            )) {
                is Result.Success -> Result.Success(searchResult.value.resultList)
                is Result.Error -> searchResult
            }
        }
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
