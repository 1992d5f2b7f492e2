/*
 * Creates a new SearchDataSource on each create call with the shared executor and posts it to
 * pageLiveData, so observers hold the newest source.
 */
package app.search.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import java.util.concurrent.Executor

class SearchDataSourceFactory(private val executor: Executor) : DataSource.Factory<Int, Any>() {

    val pageLiveData: MutableLiveData<SearchDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Any> {
        val source = SearchDataSource(executor)
        pageLiveData.postValue(source)
        return source
    }
}
