/*
 * Builds a new ProgramSearchDataSource for the paging library each time create is called, all
 * sharing one remote, executor and filter, and publishes every new source on liveData so holders
 * of the factory can reach the current one.
 */
package app.common.data.template

import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import java.util.concurrent.Executor

internal class ProgramSearchDataSourceFactory(
    private val remote: RalraToApi,
    private val executor: Executor,
    private val search: ProgramSearch
) : DataSource.Factory<Int, Program>() {
    val liveData = MutableLiveData<ProgramSearchDataSource>()

    override fun create(): DataSource<Int, Program> {
        val dataSource = ProgramSearchDataSource(remote, executor, search)
        // postValue lets create run off the main thread; the source is returned at once while
        // observers receive it later.
        liveData.postValue(dataSource)
        return dataSource
    }
}
