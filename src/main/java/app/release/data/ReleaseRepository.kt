/*
 * Gives release screens LiveData-based results: a paged terminal list with its load states, counts
 * and retry hooks, and a cancel request. Network work runs on the repository's executor, and
 * results come back through LiveData.
 */
package app.release.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import app.common.data.Resource
import app.common.data.SearchLiveData
import app.ralrato.api.ServerRouter
import app.dispatch.UserRepository
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import java.util.concurrent.Executor

class ReleaseRepository(val api:ServerRouter,val source:UserRepository,val executor:Executor,val callbackExecutor:Executor){

    fun <T : Any> loadPagedTerminals(pageSize: Int, cond: SchedulePlanStateCond, transform:(SchedulePlanStateResult.Terminal)-> T): SearchLiveData<T> {
        // The API is read once here, so this list keeps using it even if the router's current API
        // changes later.
        val factory = TerminalPageSourceFactory(api.currentApi, executor, cond)
        // Setting initialLoadSizeHint to pageSize makes the first request the same size as later
        // ones; with pageSize 20, the offset 0 request asks for 20.
        val liveData = factory.map(FunctionAdapter(transform)).toLiveData(Config(pageSize = pageSize, initialLoadSizeHint = pageSize), fetchExecutor = executor)
        // Each switchMap follows factory.currentSource, so after an invalidation observers move to
        // the replacement source's states, counts and retry target.
        return SearchLiveData(liveData,
                Transformations.switchMap(factory.currentSource, PageStateSelector(0)),
                Transformations.switchMap(factory.currentSource, PageStateSelector(1)),
                Transformations.switchMap(factory.currentSource, TerminalCountSelector()),
                InvalidateAction(0, factory),
                InvalidateAction(1, factory))
    }

    /**
     * Loading is posted before the task is queued, and the task later posts the final result to
     * the same LiveData.
     */
    fun cancelRelease(cancel: ReleaseCancel): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        liveData.postValue(Resource.loading())
        executor.execute(ReleaseCancelTask(liveData,this,cancel))
        return liveData
    }

}
