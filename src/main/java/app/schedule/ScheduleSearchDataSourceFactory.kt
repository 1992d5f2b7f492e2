/*
 * Paging data source factory that builds a new ScheduleSearchDataSource on each create call, all
 * sharing one api, executor and search, and exposes the newest source through sourceLiveData.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import java.util.concurrent.Executor

/**
 * ScheduleSearchDataSourceFactory creating [ScheduleSearchDataSource] used for PagedLists.
 */
class ScheduleSearchDataSourceFactory(
        private val repository: RalraToApi,
        private val executor: Executor,
        private val search: ScheduleSearch,
) : DataSource.Factory<Int, PlaySchedule>() {

    /**
     * The created [ScheduleSearchDataSource]s.
     */
    val sourceLiveData = MutableLiveData<ScheduleSearchDataSource>()

    override fun create(): DataSource<Int, PlaySchedule> {
        val source = ScheduleSearchDataSource(repository, executor, search)
        // postValue works off the main thread, so observers see the new source only after the main
        // thread handles it.
        sourceLiveData.postValue(source)
        return source
    }

}
