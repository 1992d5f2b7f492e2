/*
 * Serves positional pages of programs: search overrides SearchPositionalDataSource, which is given
 * the executor, and each call combines the fixed ProgramSearch filter with the query, offset and
 * count into one request, returning the remote Result as is.
 */
package app.common.data.template

import app.common.data.Result
import app.common.data.SearchPositionalDataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.SearchResult
import java.util.concurrent.Executor

internal class ProgramSearchDataSource(
    private val remote: RalraToApi,
    executor: Executor,
    private val search: ProgramSearch
) : SearchPositionalDataSource<Program>(executor) {
    override fun search(query: String, offset: Int, count: Int): Result<SearchResult<Program>> {
        return remote.searchPrograms(search.asRequest(query, offset, count))
    }
}
