/*
 * Paging calls create again on each invalidation, and the factory publishes every new source so
 * observers can reach the current one's totalCounts.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import java.util.concurrent.Executor

/**
 * Builds a fresh TerminalDataSource on every call and hands each one to sourceLiveData.
 */
class TerminalDataSourceFactory(
    private val service: RalraToApi,
    private val executor: Executor,
    private val search: TerminalSearch
) : DataSource.Factory<Int, Terminal>() {

    val sourceLiveData = MutableLiveData<TerminalDataSource>()

    override fun create(): DataSource<Int, Terminal> {
        val source = TerminalDataSource(service, executor, search)
        // postValue lets create run on a background thread. Every source shares the same service,
        // executor and search.
        sourceLiveData.postValue(source)
        return source
    }
}
