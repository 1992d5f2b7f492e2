/*
 * Deletes schedule plans by id on a worker thread and posts SUCCESS, or FAILED with the error
 * kept, to the LiveData.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

class ReleaseListTask(val liveData:MutableLiveData<Resource<Unit>>,val repository:ReleaseRepository,val ids:List<Int>):Runnable{

    override fun run() {
        // A single id goes to the one-plan delete call; any other count, including an empty list,
        // goes to the batch delete.
        val result = if(ids.size == 1) repository.api.currentApi.deleteSchedulePlan(ids[0]) else repository.api.currentApi.deleteSchedules(ids)
        when(result){
            is Result.Success -> Resource(NetworkStatus.SUCCESS,result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED,null,result)
        }.let{
            liveData.postValue(it)
        }
    }

}
