/*
 * Counts terminals for the list header on the caller's thread and posts the pair (online, all) to
 * the callback. run makes two searches one after the other through count, and each reads only the
 * total match count of its response. If either search fails, FAILED is posted with that error and
 * the other result is dropped.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import java.util.UUID

/**
 * Counts terminals for the list header: posts (online, all) from two one-item searches.
 */
class TerminalOnlineCountTask(
    private val callback: MutableLiveData<Resource<Pair<Int, Int>>>,
    private val service: TerminalRepository
) : Runnable {

    override fun run() {
        val online = count(OnlineState.ONLINE)
        val all = count(OnlineState.ALL)
        callback.postValue(
            when {
                // Online is checked first, so when both searches fail the error posted is the
                // online one.
                online is Result.Error -> Resource(NetworkStatus.FAILED, error = online)
                all is Result.Error -> Resource(NetworkStatus.FAILED, error = all)
                else -> Resource(
                    NetworkStatus.SUCCESS,
                    Pair((online as Result.Success).value, (all as Result.Success).value)
                )
            }
        )
    }

    private fun count(state: OnlineState): Result<Int> {
        // Each request gets a fresh random UUID string, and the 0 and 1 arguments make it a
        // one-item search; the item itself is never read, only totalMatches.
        val search = TerminalSearch(onlineState = state).asRequest(UUID.randomUUID().toString(), 0, 1)
        return when (val result = service.getService().searchTerminals(search)) {
            is Result.Success -> Result.Success(result.value.totalMatches)
            is Result.Error -> result
        }
    }
}
