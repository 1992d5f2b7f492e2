/*
 * Holds the live state of a paged search and builds observable paged lists from its data source
 * factory. mapPages converts each item with the given lambda and pages it with the stored page
 * size and placeholders. It prefetches three items ahead and sizes the first load as one page.
 * Fetches run on the stored executor.
 */
package app.common.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import java.util.concurrent.Executor

class SearchPagingResult<T : Any>(
    val networkState: LiveData<PageNetworkState>,
    val refreshState: LiveData<PageNetworkState>,
    val retry: () -> Unit,
    val refresh: () -> Unit,
    val totalCount: LiveData<Int>,
    pageRange: LiveData<Pair<Int, Int>>,
    private val sourceFactory: DataSource.Factory<Int, T>,
    private val pageSize: Int,
    private val executor: Executor
) {

  fun <V : Any> mapPages(l: (T) -> V): LiveData<PagedList<V>> {
    val x = sourceFactory.map(FunctionWrapper(l))
    val config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setPrefetchDistance(3)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(pageSize)
        .build()
    return x.toLiveData(config, fetchExecutor = executor)
  }
}
