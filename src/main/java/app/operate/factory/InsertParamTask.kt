package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.InsertParam

/**
 * Sends one insert (a program played on the terminals for a duration or until an end time) and
 * posts SUCCESS or the FAILED error.
 */
class InsertParamTask(
    private val liveData: MutableLiveData<Resource<Unit>>,
    private val repository: TerminalRepository,
    private val insertParam: InsertParam
) : Runnable {

    override fun run() {
        liveData.postValue(when (val result = repository.getService().setInsertParam(insertParam)) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, result)
        })
    }
}
