/*
 * Pages the terminals of a schedule plan's release state forward only. Each page is keyed by how
 * many matches have been loaded so far. Every load posts loading and then success or failure to
 * LiveData states, and every successful page publishes the release counts. On failure it stores a
 * retry closure and does not call the paging callback, so the list waits until that closure is run
 * on executor.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.common.data.PageNetworkState
import app.common.data.Result
import app.ralrato.api.RalraToApi
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.search.TerminalCount
import java.util.concurrent.Executor

class TerminalPageSource(val api:RalraToApi,val executor:Executor,val condition: SchedulePlanStateCond):PageKeyedDataSource<Int,SchedulePlanStateResult.Terminal>(){

    /**
     * Offset of the next page: the sum of numOfMatches over the pages loaded so far, which is
     * passed on as the next key.
     */
    var matchCount = 0
    /**
     * Reruns the last failed load with its original params and callback; cleared again by any
     * successful load.
     */
    var retryAction:(()->Any)? = null

    val initialState= MutableLiveData<PageNetworkState>()
    val afterState= MutableLiveData<PageNetworkState>()
    val terminalCount= MutableLiveData<TerminalCount>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SchedulePlanStateResult.Terminal>) {
        initialState.postValue(PageNetworkState.loading())
        afterState.postValue(PageNetworkState.loading())
        // The first page always starts at offset 0.
        val response = api.getSchedulePlanState(condition.asRequest(0,params.requestedLoadSize))
        if (response is Result.Success){

            val result = response.value

            // E.g. with totalMatches 45 and 20 returned, matchCount is 20, so 20 becomes the next
            // key; if all 45 came back, the next key is null.
            matchCount = result.numOfMatches
            retryAction=null

            initialState.postValue(PageNetworkState.success())
            afterState.postValue(PageNetworkState.success())
            terminalCount.postValue(TerminalCount(result.releaseTotalNum,result.releaseSuccessNum,result.releaseFailedNum,result.releaseCancelNum,result.releasingNum,result.notReleaseNum))

            // no next page once every match has been loaded
            callback.onResult(result.matchList.orEmpty(),null,if (matchCount == result.totalMatches) null else matchCount)

        }else if (response is Result.Error){
            retryAction={loadInitial(params,callback)}
            val state = PageNetworkState.failed(response)
            initialState.postValue(state)
            afterState.postValue(state)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SchedulePlanStateResult.Terminal>) {
        afterState.postValue(PageNetworkState.loading())
        val response = api.getSchedulePlanState(condition.asRequest(params.key,params.requestedLoadSize))
        if (response is Result.Success){
            val result = response.value
            // With 20 and then 20 more, matchCount becomes 40; it becomes the next key only while
            // the server reports MORE.
            matchCount += result.numOfMatches
            retryAction=null
            callback.onResult(result.matchList.orEmpty(),if(result.responseStatus == SearchResponseStatus.MORE) matchCount else null)
            afterState.postValue(PageNetworkState.success())
            terminalCount.postValue(TerminalCount(result.releaseTotalNum,result.releaseSuccessNum,result.releaseFailedNum,result.releaseCancelNum,result.releasingNum,result.notReleaseNum))
        }else if (response is Result.Error){
            retryAction={loadAfter(params,callback)}
            afterState.postValue(PageNetworkState.failed(response))
        }
    }

    /**
     * Left empty: pages are only appended, never prepended.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SchedulePlanStateResult.Terminal>) {
    }

}
