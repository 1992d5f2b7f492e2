/*
 * Sends a release cancellation on a worker thread, reading the router's current API when it runs,
 * and posts SUCCESS with the returned value, or FAILED with a null value and the error kept.
 */
package app.release.data

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel

class ReleaseCancelTask(val liveData:MutableLiveData<Resource<Unit>>, val repository:ReleaseRepository, val cancel:ReleaseCancel):Runnable{

    override fun run() {
        when(val result = repository.api.currentApi.cancelRelease(cancel)){
            is Result.Success -> Resource(NetworkStatus.SUCCESS,result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED,null,result)
        }.let{
            liveData.postValue(it)
        }
    }

}
