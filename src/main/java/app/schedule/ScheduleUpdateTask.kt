package app.schedule

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import java.io.File

/**
 * Direct connect: stores the schedule locally, then publishes it to the connected terminal under
 * its new id. SUCCESS carries the material files the terminal still has to receive.
 */
class ScheduleUpdateTask(
        private val liveData: MutableLiveData<Resource<List<Triple<MaterialVo, Material, File?>>>>,
        private val repository: ScheduleRepository,
        private val schedule: PlaySchedule,
        private val release: ScheduleRelease,
) : Runnable {

    override fun run() {
        val status = when (val created = repository.repository.addPlaySchedule(schedule)) {
            is Result.Success -> (repository.api as DirectConnectService).client
                    .publishSchedule(release.copy(scheduleNo = created.value))
            is Result.Error -> created
        }
        liveData.postValue(when (status) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, status.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, status)
        })
    }

}
