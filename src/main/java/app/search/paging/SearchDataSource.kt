/*
 * Serves a search that always succeeds with no matches. search ignores the query, start and count
 * and returns one shared EmptySearchResult, whose counts are zero and whose list is empty. That
 * result is created once per data source and reused for every page request.
 */
package app.search.paging

import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.common.data.SearchPositionalDataSource
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.search.SearchResult
import java.util.concurrent.Executor

class SearchDataSource(executor: Executor) : SearchPositionalDataSource<Any>(executor) {
    val pageRange = MutableLiveData<Pair<Int, Int>>()
    private val emptyResult = EmptySearchResult()
    override fun search(
        query: String,
        start: Int,
        count: Int
    ): Result<SearchResult<Any>> {
        return Result.Success(emptyResult)
    }

    class EmptySearchResult: SearchResult<Any> {
        override val isSuccess: Boolean get() = true
        override val responseStatus: SearchResponseStatus get() = SearchResponseStatus.OK
        override val searchId: String get() = ""
        override val numOfMatches: Int get() = 0
        override val totalMatches: Int get() = 0
        override val resultList: List<Any> get() = emptyList<Any>()
    }

}
