package app.schedule

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result

/**
 * Creates a new Runnable which takes IDs
 */
class ScheduleIdsTask(
        private val liveData: MutableLiveData<Resource<Unit>>,
        private val repository: ScheduleRepository,
        private val ids: List<Int>,
) : Runnable {

    /**
     * With an empty list, the several-ids branch runs. Either way the outcome is posted as SUCCESS
     * with Unit or as FAILED carrying the error.
     */
    override fun run() {
        val status = if (ids.size == 1) {
            // A single id is handled on its own.
            repository.repository.deleteMaterial(ids.first())
        } else {
            // Several ids are handled in one call.
            repository.repository.unbindTerminals(ids)
        }
        liveData.postValue(when (status) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, status.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, status)
        })
    }

}
