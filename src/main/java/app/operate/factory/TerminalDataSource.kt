/*
 * Adapts the generic SearchPositionalDataSource to terminals: each page request becomes one
 * searchTerminals call built from the fixed search plus the query, offset and count.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.common.data.SearchPositionalDataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.search.SearchResult
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import java.util.concurrent.Executor

/**
 * Pages terminals for one fixed TerminalSearch. totalCounts holds (loaded so far, total matches)
 * after each page.
 */
class TerminalDataSource(
    private val service: RalraToApi,
    executor: Executor,
    private val search: TerminalSearch
) : SearchPositionalDataSource<Terminal>(executor) {

    val totalCounts = MutableLiveData<Pair<Int, Int>>()

    override fun search(query: String, offset: Int, count: Int): Result<SearchResult<Terminal>> {
        val result = service.searchTerminals(search.asRequest(query, offset, count))
        if (result is Result.Success) {
            // For example, offset 20 with numOfMatches 20 and totalMatches 57 posts (40, 57). An
            // Error posts nothing and is returned unchanged.
            totalCounts.postValue(Pair(offset + result.value.numOfMatches, result.value.totalMatches))
        }
        return result
    }
}
