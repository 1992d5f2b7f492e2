/*
 * Runnable that publishes a schedule release and posts the outcome to a LiveData as a SUCCESS or
 * FAILED resource.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import java.io.File

class ScheduleReleaseTask(
        private val liveData: MutableLiveData<Resource<List<Triple<MaterialVo, Material, File?>>>>,
        private val repository: ScheduleRepository,
        private val release: ScheduleRelease,
) : Runnable {

    /**
     * run requires repository.api to be a DirectConnectService; with any other PublishCallFactory
     * the cast throws, and no resource is posted.
     */
    override fun run() {
        // Release the schedule through the direct-connect session.
        val status = (repository.api as DirectConnectService).client.publishSchedule(release)
        liveData.postValue(when (status) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, status.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, status)
        })
    }

}
