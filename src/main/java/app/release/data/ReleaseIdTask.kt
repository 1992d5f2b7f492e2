/*
 * Loads the schedule plan with the given id on a worker thread and posts it as SUCCESS, or as
 * FAILED with no value and the error kept.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class ReleaseIdTask(val liveData:MutableLiveData<Resource<Any>>,val repository:ReleaseRepository,val id:Int):Runnable{

    override fun run() {
        when(val result = repository.api.currentApi.getSchedulePlan(id)){
            is Result.Success -> Resource(NetworkStatus.SUCCESS,result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED,null,result)
        }.let{
            liveData.postValue(it)
        }
    }

}
