package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import app.common.data.SearchPagingResult
import app.common.data.SearchPositionalDataSource
import java.util.concurrent.Executor

/**
 * Builds the paging result of a search whose factory posts every source it creates to source.
 * The states, retry, refresh and total count always follow the newest source: networkState is the
 * state of every load (the source's initialState), refreshState that of the first page only (the
 * source's networkState).
 */
fun <T : Any> pagedResult(
    pageSize: Int,
    factory: DataSource.Factory<Int, T>,
    source: LiveData<out SearchPositionalDataSource<T>>,
    executor: Executor,
    pageRange: LiveData<Pair<Int, Int>> = MutableLiveData(),
): SearchPagingResult<T> = SearchPagingResult(
    Transformations.switchMap(source) { it.initialState },
    Transformations.switchMap(source) { it.networkState },
    {
        // The failed load is taken off the source before it runs again, so it runs once.
        val current = source.value
        val action = current?.retryAction
        if (action != null) {
            current.retryAction = null
            executor.execute { action() }
        }
    },
    { source.value?.invalidate() },
    Transformations.switchMap(source) { it.totalCount },
    pageRange,
    factory,
    pageSize,
    executor
)
