package app.schedule

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease

/**
 * Creates the schedule, then releases it under the id it was given, and posts the release id as
 * SUCCESS, or the first error as FAILED.
 */
class PlayScheduleReleaseTask(
        private val liveData: MutableLiveData<Resource<Int>>,
        private val repository: ScheduleRepository,
        private val schedule: PlaySchedule,
        private val release: ScheduleRelease,
) : Runnable {

    override fun run() {
        val status = when (val created = repository.repository.addPlaySchedule(schedule)) {
            is Result.Success -> repository.repository.releaseSchedule(release.copy(scheduleNo = created.value))
            is Result.Error -> created
        }
        liveData.postValue(when (status) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, status.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, status)
        })
    }

}
