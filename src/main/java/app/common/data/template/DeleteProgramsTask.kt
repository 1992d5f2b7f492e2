/*
 * Runs on whichever thread executes it, makes one remote call chosen by how many ids it holds, and
 * posts the outcome as a SUCCESS or FAILED Resource to the LiveData it was given.
 */
package app.common.data.template

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import androidx.lifecycle.MutableLiveData

internal class DeleteProgramsTask(private val liveData: MutableLiveData<Resource<Unit>>, private val repository: ProgramRepository, private val programIds: List<Int>) : Runnable {
    override fun run() {
        // Exactly one id goes to deleteProgram; any other count, including an empty list, passes
        // the whole list to startTerminals.
        val result = if (programIds.size == 1) {
            repository.getRemote().deleteProgram(programIds.first())
        } else {
            repository.getRemote().startTerminals(programIds)
        }
        val value = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource<Unit>(NetworkStatus.FAILED, error = result)
        }
        liveData.postValue(value)
    }
}
