/*
 * Fills a SearchPositionalDataSource with materials. Each page request becomes a searchMaterials
 * call whose request the MaterialSearch builds from the query, start offset and page size.
 */
package app.material.paging

import app.common.data.Result
import app.common.data.SearchPositionalDataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.dto.search.SearchResult
import java.util.concurrent.Executor

class MaterialPagingSource(
    private val api: RalraToApi,
    executor: Executor,
    private val search: MaterialSearch
) : SearchPositionalDataSource<Material>(executor) {

    override fun search(query: String, start: Int, count: Int): Result<SearchResult<Material>> =
        api.searchMaterials(search.asRequest(query, start, count))

}
