/*
 * Submits the schedule plan through the API's save call on a worker thread, then posts SUCCESS
 * with the returned value, or FAILED with a null value and the error kept.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan

class SchedulePlanReleaseTask(val liveData:MutableLiveData<Resource<Any>>,val repository:ReleaseRepository,val plan:SchedulePlan):Runnable{

    override fun run() {
        when(val result = repository.api.currentApi.saveSchedulePlan(plan)){
            is Result.Success -> Resource(NetworkStatus.SUCCESS,result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED,null,result)
        }.let{
            liveData.postValue(it)
        }
    }

}
