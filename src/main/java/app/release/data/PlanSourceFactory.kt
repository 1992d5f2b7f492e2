/*
 * Creates a new plan page source each time one is requested and publishes it through
 * currentSource, so observers follow the newest one; postValue works even when creation runs off
 * the main thread.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.plan.Plan
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import java.util.concurrent.Executor

class PlanSourceFactory(val api:RalraToApi,val executor:Executor,val planSearch: PlanSearch) : DataSource.Factory<Int,Plan>() {

    val currentSource= MutableLiveData<PlanPageSource>()

    override fun create(): DataSource<Int, Plan> {
        val source = PlanPageSource(api, executor,planSearch)
        currentSource.postValue(source)
        return source
    }

}
