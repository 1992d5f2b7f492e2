package app.common.data.template

import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import app.lifecycle.e0
import j1.s.f
import java.util.concurrent.Executor

internal class ProgramSearchDataSourceFactory(
    private val remote: RalraToApi,
    private val executor: Executor,
    private val search: ProgramSearch
) : f.a<Int, Program>() {
    val liveData = e0<ProgramSearchDataSource>()

    /**
     * Builds a fresh data source on every call and hands each one to liveData before returning it.
     */
    override fun a(): f<Int, Program> {
        val dataSource = ProgramSearchDataSource(remote, executor, search)
        liveData.a(dataSource)
        return dataSource
    }
}
