/*
 * Fetches batch progress for one condition on a worker thread and posts the outcome to the
 * LiveData: SUCCESS with the returned status, or FAILED with a null value and the error result
 * kept.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.search.BatchProgressCond
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus

class BatchProgressTask(val liveData:MutableLiveData<Resource<BatchProgressStatus>>,val repository:ReleaseRepository,val cond: BatchProgressCond):Runnable{

    override fun run() {
        when(val result = repository.api.currentApi.getBatchProgress(cond)){
            is Result.Success -> Resource(NetworkStatus.SUCCESS,result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED,null,result)
        }.let{
            liveData.postValue(it)
        }
    }

}
