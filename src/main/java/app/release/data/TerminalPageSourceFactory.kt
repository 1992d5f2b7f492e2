/*
 * Creates a new terminal page source on each request, sharing the same API, executor and
 * condition. It then posts the source to currentSource, so the state streams, counts and retry
 * hooks built on it target the newest source.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import java.util.concurrent.Executor

class TerminalPageSourceFactory(val api:RalraToApi,val executor:Executor,val condition: SchedulePlanStateCond) : DataSource.Factory<Int,SchedulePlanStateResult.Terminal>() {

    val currentSource= MutableLiveData<TerminalPageSource>()

    override fun create(): DataSource<Int, SchedulePlanStateResult.Terminal> {
        val source = TerminalPageSource(api, executor,condition)
        currentSource.postValue(source)
        return source
    }

}
