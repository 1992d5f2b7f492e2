package app.schedule.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.material.paging.MaterialRepository
import app.ralrato.api.ServerRouter
import app.release.data.ReleaseRepository
import app.release.data.SchedulePlanReleaseTask
import app.schedule.ScheduleReleaseTask
import app.schedule.ScheduleRepository
import app.ui.program.detail.LoadProgress
import app.util.toOneShot
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.ReleaseType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import kotlinx.coroutines.launch
import log.once.OneShot
import org.joda.time.DateTime
import java.io.File

/**
 * Publishes one schedule to terminals. Released at once, it goes out through releaseSchedule;
 * released at a set time, it is saved as a schedule plan. In direct-connect mode the connected
 * terminal receives the schedule and then the material files it needs, one after another.
 *
 * The bound flags read as the form shows them: timingEnabled true means "takes effect at once"
 * (startTime is then not used), releaseMode true means "released at once" (timeZone, the release
 * time, is then not used).
 */
class ReleaseScheduleViewModel(
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val materialRepository: MaterialRepository,
    private val scheduleRepository: ScheduleRepository,
    private val releaseRepository: ReleaseRepository
) : ObservableViewModel() {

    val isDirectConnect: Boolean =
        userRepository.session.serverType == ServerRouter.ServerType.DirectConnect

    private var scheduleId = 0

    private var planName = ""

    var terminalIds: List<Int> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.formValid)
        }

    /**
     * The name the release is sent under; the form starts it at the schedule's name.
     */
    var remark: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.remark)
            notifyPropertyChanged(BR.formValid)
        }

    @get:JvmName("isReleaseMode")
    var releaseMode = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.releaseMode)
        }

    @get:JvmName("isTimingEnabled")
    var timingEnabled = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.useStartTime)
        }

    /**
     * The take-effect time.
     */
    var startTime: DateTime = DateTime()
        private set

    /**
     * The release time of a timed release.
     */
    var timeZone: DateTime = DateTime()
        private set

    private val releaseInput = MutableLiveData<ScheduleRelease>()
    private val planInput = MutableLiveData<SchedulePlan>()
    private val directInput = MutableLiveData<ScheduleRelease>()
    private val uploadProgress = SingleLiveEvent<LoadProgress>()

    /**
     * Each request posts loading first; only the newest request's result is delivered.
     */
    val releaseResult: LiveData<OneShot<Resource<Int>>> = Transformations.switchMap(releaseInput) {
        val data = MutableLiveData<Resource<Int>>()
        data.postValue(Resource.loading())
        releaseRepository.executor.execute {
            data.postValue(when (val result = releaseRepository.api.currentApi.releaseSchedule(it)) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, null, result)
            })
        }
        data
    }.toOneShot()

    val planResult: LiveData<OneShot<Resource<Any>>> = Transformations.switchMap(planInput) {
        val data = MutableLiveData<Resource<Any>>()
        data.postValue(Resource.loading())
        releaseRepository.executor.execute(SchedulePlanReleaseTask(data, releaseRepository, it))
        data
    }.toOneShot()

    val materialResults: LiveData<OneShot<Resource<List<Triple<MaterialVo, Material, File?>>>>> =
        Transformations.switchMap(directInput) {
            val data = MutableLiveData<Resource<List<Triple<MaterialVo, Material, File?>>>>()
            data.postValue(Resource.loading())
            scheduleRepository.executor.execute(ScheduleReleaseTask(data, scheduleRepository, it))
            data
        }.toOneShot()

    val eventStream: LiveData<LoadProgress> get() = uploadProgress

    fun setScheduleId(id: Int) {
        scheduleId = id
    }

    fun setPlanName(name: String) {
        planName = name
    }

    fun setStartTime(value: DateTime) {
        startTime = value
        notifyPropertyChanged(BR.startTime)
    }

    fun setTimeZone(value: DateTime) {
        timeZone = value
        notifyPropertyChanged(BR.timeZone)
    }

    /**
     * A name is always needed; terminals only when not directly connected, where the connected
     * terminal is the target.
     */
    fun canSubmit(): Boolean = remark.isNotBlank() && (isDirectConnect || terminalIds.isNotEmpty())

    fun submit() {
        val effectiveTime = if (timingEnabled) DateTime() else startTime
        val release = ScheduleRelease(scheduleId, effectiveTime, terminalIds, releaseName = remark)
        when {
            isDirectConnect -> directInput.value = release
            releaseMode -> releaseInput.value = release
            else -> planInput.value = SchedulePlan(
                scheduleNo = scheduleId,
                scheduleName = planName,
                releaseType = ReleaseType.BY_TERMINAL,
                terminalNoList = terminalIds,
                releaseTime = timeZone,
                effectiveTime = effectiveTime,
                releaseName = remark
            )
        }
    }

    /**
     * Uploads the files one after another; every success and failure is reported, and Complete
     * comes last, with the number that went up.
     */
    fun uploadMaterials(list: List<Triple<MaterialVo, Material, File?>>) {
        viewModelScope.launch {
            var uploaded = 0
            uploadProgress.value = LoadProgress(LoadProgress.Phase.Start, 0, list.size)
            for ((_, material, file) in list) {
                val result = if (file != null) {
                    materialRepository.uploadStaticMaterial(material, file.absolutePath)
                } else {
                    Result.Success(Unit)
                }
                uploadProgress.value = when (result) {
                    is Result.Success -> LoadProgress(LoadProgress.Phase.Success, ++uploaded, list.size)
                    is Result.Error -> LoadProgress(LoadProgress.Phase.Failure, uploaded, list.size, error = result)
                }
            }
            uploadProgress.value = LoadProgress(LoadProgress.Phase.Complete, uploaded, list.size)
        }
    }
}
