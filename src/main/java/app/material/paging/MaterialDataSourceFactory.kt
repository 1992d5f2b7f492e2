/*
 * Builds a fresh MaterialPagingSource for each paging generation, using the same api, executor and
 * search every time. It posts each new source to sourceLiveData so observers can reach the current
 * one.
 */
package app.material.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import java.util.concurrent.Executor

class MaterialDataSourceFactory(private val api: RalraToApi, private val executor: Executor, private val search: MaterialSearch)
    : DataSource.Factory<Int, Material>() {

    val sourceLiveData = MutableLiveData<MaterialPagingSource>()

    override fun create(): DataSource<Int, Material> {
        val dataSource = MaterialPagingSource(api, executor, search)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }

}
