/*
 * Supplies plan search pages to its base data source; each request combines the fixed search
 * settings with the keyword, page number and size given, and the API result is returned unchanged.
 */
package app.release.data

import app.common.data.Result
import app.common.data.SearchPositionalDataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.plan.Plan
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.SearchResult
import java.util.concurrent.Executor

class PlanPageSource(val api:RalraToApi,executor: Executor,val planSearch: PlanSearch) : SearchPositionalDataSource<Plan>(executor) {
    override fun search(keyword: String, pageNumber: Int, pageSize: Int): Result<SearchResult<Plan>> {
        return api.searchPlans(planSearch.asRequest(keyword,pageNumber,pageSize))
    }
}
