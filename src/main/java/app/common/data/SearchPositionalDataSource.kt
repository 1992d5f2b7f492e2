/*
 * Loads search results page by page, forward only, from an abstract search call and reports
 * progress through live data. loadInitial asks for position 0, and loadAfter continues from the
 * count loaded so far. Both reuse the search id the server returns, so later pages belong to the
 * same search. A failed load is kept in retryAction for a caller to repeat with the same
 * parameters.
 */
package app.common.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.search.SearchResult
import java.util.UUID
import java.util.concurrent.Executor

abstract class SearchPositionalDataSource<T : Any>(@JvmField val executor: Executor) :
    PageKeyedDataSource<Int, T>() {

  val initialState = MutableLiveData<PageNetworkState>()

  val networkState = MutableLiveData<PageNetworkState>()

  val totalCount = MutableLiveData<Int>()

  var retryAction: (() -> Unit)? = null

  /**
   * Starts as a random id and is replaced by any id a response returns, so follow-up pages query
   * the same search.
   */
  private var searchId = UUID.randomUUID().toString()

  private var loadedCount = 0

  override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
    initialState.postValue(PageNetworkState.loading())
    networkState.postValue(PageNetworkState.loading())
    when (val result = search(searchId, 0, params.requestedLoadSize)) {
      is Result.Success -> {
        result.value.let {
          onResultLoaded(it)
          // Example: totalMatches 45 and a first page of 20 give loadedCount 20, which becomes the
          // next key; a first page holding all 45 gives a null key and no more pages load.
          loadedCount = it.numOfMatches
          searchId = it.searchId ?: searchId
        }
        retryAction = null
        initialState.postValue(PageNetworkState.success())
        networkState.postValue(PageNetworkState.success())
        totalCount.postValue(result.value.totalMatches)
        callback.onResult(result.value.resultList, null,
            if (loadedCount == result.value.totalMatches) null else loadedCount)
      }
      is Result.Error -> {
        // Captures the same params and callback so a retry repeats this exact load.
        retryAction = { loadInitial(params, callback) }
        val error = PageNetworkState.failed(result)
        initialState.postValue(error)
        networkState.postValue(error)
      }
    }
  }

  override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
    initialState.postValue(PageNetworkState.loading())
    when (val result = search(searchId, params.key, params.requestedLoadSize)) {
      is Result.Success -> {
        result.value.let {
          onResultLoaded(it)
          loadedCount += it.numOfMatches
          searchId = it.searchId ?: searchId
        }
        retryAction = null
        // The next key is the running count only while the server reports MORE; e.g. keys 20 then
        // 40, then a final page with another status ends paging.
        callback.onResult(result.value.resultList,
            if (result.value.responseStatus == SearchResponseStatus.MORE) loadedCount else null)
        initialState.postValue(PageNetworkState.success())
      }
      is Result.Error -> {
        retryAction = { loadAfter(params, callback) }
        initialState.postValue(PageNetworkState.failed(result))
      }
    }
  }

  override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
    // no-op
  }

  open fun onResultLoaded(result: SearchResult<T>) {}

  abstract fun search(searchId: String, startPosition: Int,
                      offset: Int): Result<SearchResult<T>>
}
