/*
 * Sends a schedule republish request on a worker thread, using whichever API the router holds when
 * the task runs, and posts SUCCESS or FAILED with the error kept.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish

class ScheduleRepublishTask(val liveData:MutableLiveData<Resource<Unit>>,val repository:ReleaseRepository,val republish: ScheduleRepublish):Runnable{

    override fun run() {
        when(val result = repository.api.currentApi.republishSchedule(republish)){
            is Result.Success -> Resource(NetworkStatus.SUCCESS,result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED,null,result)
        }.let{
            liveData.postValue(it)
        }
    }

}
