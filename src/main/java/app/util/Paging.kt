package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import app.common.data.SearchPagingResult
import app.common.data.SearchPositionalDataSource
import java.util.concurrent.Executor

/**
 * The paged listing of one search: source is the factory's latest data source. The load state
 * follows every page (the source's initialState), the refresh state only the first page (its
 * networkState). Retry repeats the failed load on executor; refresh starts over with a new source.
 */
fun <T : Any> pagedResult(
    pageSize: Int,
    factory: DataSource.Factory<Int, T>,
    source: LiveData<out SearchPositionalDataSource<T>>,
    executor: Executor
): SearchPagingResult<T> = SearchPagingResult(
    networkState = source.switchMap { it.initialState },
    refreshState = source.switchMap { it.networkState },
    retry = { source.value?.retryAction?.let { executor.execute(it) } },
    refresh = { source.value?.invalidate() },
    totalCount = source.switchMap { it.totalCount },
    pageRange = MutableLiveData(),
    sourceFactory = factory,
    pageSize = pageSize,
    executor = executor
)
