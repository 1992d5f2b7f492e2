/*
 * Fetches the static material type for one program id when run, and posts it to the LiveData as
 * SUCCESS, or as FAILED carrying the Result.Error.
 */
package app.common.data.template

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import androidx.lifecycle.MutableLiveData

internal class ProgramOperationTask(private val liveData: MutableLiveData<Resource<Any?>>, private val repository: ProgramRepository, private val programId: Int) : Runnable {
    override fun run() {
        val result = repository.getRemote().getStaticMaterialType(programId)
        val value = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        liveData.postValue(value)
    }
}
