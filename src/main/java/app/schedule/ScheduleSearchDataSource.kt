/*
 * Positional data source that turns each page request into a schedule search, combining the fixed
 * ScheduleSearch with the query, position and page size.
 */
package app.schedule

import app.common.data.Result
import app.common.data.SearchPositionalDataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.SearchResult
import java.util.concurrent.Executor

/**
 * Datasource used to query pages of schedules.
 */
class ScheduleSearchDataSource(
        private val api: RalraToApi,
        executor: Executor,
        private val search: ScheduleSearch,
) : SearchPositionalDataSource<PlaySchedule>(executor) {

    override fun search(query: String, position: Int, pageSize: Int): Result<SearchResult<PlaySchedule>> {
        // The api result is returned as is, so an error reaches the base class as Result.Error.
        return api.searchSchedules(search.asRequest(query, position, pageSize))
    }

}
