// Stand-in for paging-common-ktx / paging-runtime-ktx 2.x, which Maven Central does not serve:
// Config(...) and DataSource.Factory.toLiveData(...) over paging 2.1.2's builders.
package androidx.paging

import androidx.lifecycle.LiveData
import java.util.concurrent.Executor

/** A PagedList.Config with the given page size and first load size (three pages unless given). */
fun Config(
    pageSize: Int,
    initialLoadSizeHint: Int = pageSize * 3
): PagedList.Config = PagedList.Config.Builder()
    .setPageSize(pageSize)
    .setInitialLoadSizeHint(initialLoadSizeHint)
    .build()

/** LiveData of PagedLists from this factory; pages are loaded on fetchExecutor. */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    config: PagedList.Config,
    fetchExecutor: Executor
): LiveData<PagedList<Value>> = LivePagedListBuilder(this, config)
    .setFetchExecutor(fetchExecutor)
    .build()
