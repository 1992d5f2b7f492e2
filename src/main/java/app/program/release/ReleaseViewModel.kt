/*
 * Holds the release form's data-bound fields and turns submit() into either a schedule release or
 * an insert, each sent through its own trigger LiveData. Each trigger value is mapped to a fresh
 * MutableLiveData that posts loading and hands a task to the repository executor. switchMap then
 * exposes the latest of these, wrapped as an event. Direct-connect sessions use separate triggers
 * whose tasks yield material triples in the shape uploadMaterials takes for sequential upload with
 * progress events. Setters notify data binding so that bound views refresh.
 */
package app.program.release

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.Resource
import app.common.data.Result
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.ralrato.api.ServerRouter.ServerType as ServerType2
import app.material.paging.MaterialRepository
import app.operate.factory.InsertParamTask
import app.operate.factory.InsertTerminalTask
import app.operate.factory.TerminalRepository
import app.popup.TimeRange2
import app.schedule.PlayScheduleReleaseTask
import app.schedule.ScheduleRepository
import app.schedule.ScheduleUpdateTask
import app.ui.program.detail.LoadProgress
import app.util.toEvent
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.PlayMode
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.terminal.InsertInfo
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.dto.terminal.ProgramInfo
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.core.LogRegistry
import org.joda.time.DateTime
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * 节目下发ViewModel
 */
class ReleaseViewModel(
    //服务端仓库
    terminalRepo: TerminalRepository,
    scheduleRepo: ScheduleRepository,
    private val session: UserRepository,
    private val uploadRepository: MaterialRepository,
    private val app: Application,
    private val analytics: AnalyticsTracker
) : ObservableViewModel() {
    //插播
    private val insertTrigger = MutableLiveData<InsertParam>()
    //直连模式插播
    private val directInsertTrigger = MutableLiveData<InsertParam>()
    //非直连模式下发
    private val scheduleTrigger = MutableLiveData<Pair<PlaySchedule, ScheduleRelease>>()
    //直连模式下发
    private val directScheduleTrigger = MutableLiveData<Pair<PlaySchedule, ScheduleRelease>>()
    //是否是直连模式
    private val directConnect = session.session.serverType == ServerType2.DirectConnect
    internal val progressEvent = SingleLiveEvent<Int>()
    //插播结果
    internal val insertResult = Transformations.switchMap(
            Transformations.map(insertTrigger) {
                // Each trigger value gets its own LiveData, so switchMap stops following the
                // previous request and only the latest submit is observed; loading is posted
                // before the task is queued.
                MutableLiveData<Resource<Unit>>().apply {
                    postValue(Resource.loading())
                    // The task receives this LiveData as the channel for its result.
                    terminalRepo.executor.execute(InsertParamTask(this, terminalRepo, it))
                }
            }
    ) {
        it
    }.toEvent()
    //直连结果
    internal val materialListResult = Transformations.switchMap(
            Transformations.map(directInsertTrigger) {
                // The result type is the same list of triples that uploadMaterials accepts, so a
                // direct insert's list can be passed straight to it.
                MutableLiveData<Resource<List<Triple<MaterialVo, Material, File?>>>>().apply {
                    postValue(Resource.loading())
                    terminalRepo.executor.execute(InsertTerminalTask(this, terminalRepo, it))
                }
            }
    ) {
        it
    }.toEvent()
    //节目下发结果
    internal val scheduleResult = Transformations.switchMap(
            Transformations.map(scheduleTrigger) {
                MutableLiveData<Resource<Int>>().apply {
                    postValue(Resource.loading())
                    // it.first is the PlaySchedule and it.second the ScheduleRelease built in
                    // submit.
                    scheduleRepo.executor.execute(PlayScheduleReleaseTask(this, scheduleRepo, it.first, it.second))
                }
            }
    ) {
        it
    }.toEvent()
    //直连结果
    internal val directMaterialListResult = Transformations.switchMap(
            Transformations.map(directScheduleTrigger) {
                MutableLiveData<Resource<List<Triple<MaterialVo, Material, File?>>>>().apply {
                    postValue(Resource.loading())
                    // The direct schedule path uses the same pair as the non-direct one but runs
                    // ScheduleUpdateTask, which yields material triples instead of an Int.
                    scheduleRepo.executor.execute(ScheduleUpdateTask(this, scheduleRepo, it.first, it.second))
                }
            }
    ) {
        it
    }.toEvent()

    // region 绑定的属性
    // 属性变化通知使用数据绑定生成的BR字段值
    private var selectedIds: List<Int> = emptyList()
    /**
     * Must be non-blank for canSubmit to pass, and becomes the schedule name or the insert task
     * name.
     */
    internal var programName = ""
    /**
     * setProgramId sends no change notification, so bound views are not refreshed from it.
     */
    internal var programId = 0

    /**
     * 插播方式：0 按时长，1 按结束时间
     */
    internal var presentMode = 1

    /**
     * Sent as the release start only when useStartTime is false and presentType is not 2.
     */
    internal var startTime = DateTime()

    /**
     * 创建播放策略时决定是否使用发布时间为开始时间
     */
    private var useStartTime = true

    /**
     * Duration for by-time inserts; submit converts it with toSeconds(), and getDisplayTime shows
     * it when presentMode is not 1.
     */
    private var timeOfDay = TimeRange2(0, 0, 1, 0)

    /**
     * Becomes playEndTime for by-end-time inserts, and is displayed as yyyy-MM-dd HH:mm when
     * presentMode is 1.
     */
    private var endTime = DateTime()

    /**
     * 播放类型：0 循环播放，1 插播，其他 默认播放
     */
    internal var presentType = 0

    /**
     * uploadMaterials posts Start, then Success or Failure for each material, then Complete.
     */
    internal val uploadProgress = SingleLiveEvent<LoadProgress>()
    //已上传的素材数量
    private val uploadedCount = AtomicInteger()

    fun setSelectedIds(value: List<Int>) {
        selectedIds = value
        // Only formValid is notified; there is no separate notification for the ids themselves.
        notifyPropertyChanged(BR.formValid)
    }

    fun getSelectedIds() = selectedIds

    fun setProgramName(value: String) {
        programName = value
        // notifyChange refreshes every bound property, not just the name.
        notifyChange()
    }

    fun getProgramName() = programName

    fun setProgramId(value: Int) {
        programId = value
    }

    fun setPresentMode(value: Int) {
        presentMode = value
        // notifyChange also refreshes displayTime, whose format switches on presentMode.
        notifyChange()
    }

    fun getPresentMode() = presentMode

    fun setStartTime(value: DateTime) {
        startTime = value
        notifyPropertyChanged(BR.startTime)
    }

    fun getStartTime() = startTime

    fun setUseStartTime(value: Boolean) {
        useStartTime = value
        notifyPropertyChanged(BR.useStartTime)
    }

    fun setEndTime(value: DateTime) {
        endTime = value
        // endTime is shown through displayTime, so that is the field notified.
        notifyPropertyChanged(BR.displayTime)
    }

    fun getEndTime() = endTime

    fun setPresentType(value: Int) {
        presentType = value
        notifyPropertyChanged(BR.presentType)
    }

    fun getPresentType() = presentType

    fun setTimeOfDay(value: TimeRange2) {
        timeOfDay = value
        // timeOfDay is shown through displayTime, so that is the field notified.
        notifyPropertyChanged(BR.displayTime)
    }

    fun getTimeOfDay() = timeOfDay

    //endregion 绑定的属性

    fun getScheduleResult() = scheduleResult

    fun getDirectMaterialListResult() = directMaterialListResult

    fun getMaterialListResult() = materialListResult

    fun getInsertResult() = insertResult

    fun getUploadProgress(): LiveData<LoadProgress> = uploadProgress

    fun getProgressEvent(): LiveData<Int> = progressEvent

    fun getDisplayTime(): String {
        // Mode 1 shows endTime; any other mode fills kTimeFormat with timeOfDay's day, hour,
        // minute and second.
        return if (presentMode != 1) {
            app.getString(R.string.kTimeFormat, timeOfDay.day, timeOfDay.hour, timeOfDay.minute, timeOfDay.second)
        } else {
            endTime.toString("yyyy-MM-dd HH:mm")
        }
    }

    /**
     * Fixed at construction from the session's server type; a later change of session type is not
     * seen here.
     */
    val isDirectConnect get() = directConnect

    val isUseStartTime get() = useStartTime

    fun canSubmit(): Boolean {
        // 名称不能为空，非直连模式时必须有选中项
        if (programName.isBlank() || (!directConnect && selectedIds.isEmpty())) {
            return false
        }
        return true
    }

    fun submit() {
        // 1 为插播
        if (presentType != 1) {
            // presentType 0 gives a LOOP schedule, while 2 or any other value except 1 gives
            // DEFAULT.
            MobclickAgent.onEvent(analytics.application, "PROGRAMME_QUICK_PRESENT")
            // approved falls back to false when the session has no permission object.
            val schedule = PlaySchedule(
                    programName,
                    programId,
                    session.belongOrgNo,
                    type = if (presentType == 0) ScheduleType.LOOP else ScheduleType.DEFAULT,
                    approved = session.permission?.isScheduleReviewEnabled ?: false
            )
            // Example: with useStartTime false and presentType 0, startTime is sent; with
            // useStartTime true, or with presentType 2, null is sent.
            val delivery = ScheduleRelease(
                    0,
                    // 使用发布时间或默认播放时不传开始时间
                    if (useStartTime || presentType == 2) null else startTime,
                    selectedIds
            )

            // 创建标准策略
            if (directConnect) {
                // Assigning value must happen on the main thread, and each assignment starts a new
                // request even when the data is equal to the last.
                directScheduleTrigger.value = schedule to delivery
            } else {
                scheduleTrigger.value = schedule to delivery
            }
        } else {
            MobclickAgent.onEvent(analytics.application, "INSERT_PROGRAMME")
            // presentMode 0 plays for timeOfDay's seconds; any other value, including 1, plays
            // until endTime.
            val options = if (presentMode != 0) {
                ProgramInfo(programId, PlayMode.BY_END_TIME, playEndTime = endTime)
            } else {
                ProgramInfo(programId, PlayMode.BY_TIME, timeOfDay.toSeconds())
            }
            val insertParam = InsertParam(
                    selectedIds,
                    insertInfo = InsertInfo(
                            taskName = programName,
                            insertType = InsertType.PROGRAM,
                            programInfo = options
                    )
            )
            // 创建插播
            if (directConnect) {
                // Direct-connect inserts go through InsertTerminalTask and yield materials for
                // upload rather than a Unit result.
                directInsertTrigger.value = insertParam
            } else {
                insertTrigger.value = insertParam
            }
        }
    }

    /**
     * 生成带时间戳的文件名, 按GB2312编码超过64字节时只使用名称前缀
     *
     * @param name 方案名称前缀
     */
    fun buildFileName(schemeName: String, name: String): String {
        val localDateTime = Date()
        // The suffix is an underscore plus a 14-digit local timestamp, 15 bytes in all.
        val longFileName = name + "_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(localDateTime)
        // The length is measured in GB2312 bytes, where each Chinese character counts 2; a 49-byte
        // name gives exactly 64 and keeps the timestamp, while a 50-byte name gives 65 and falls
        // back to the bare name.
        return if (longFileName.toByteArray(charset("GB2312")).size <= 64) {
            "$longFileName"
        } else {
            name
        }
    }

    /**
     * 多个顺序上传, 每成功上传一个发一次通知, 所有都上传完成后发出结束通知
     */
    fun uploadMaterials(list: List<Triple<MaterialVo, Material, File?>>, playMode: Int) {
        // Runs in GlobalScope rather than a ViewModel scope, so it keeps going after this
        // ViewModel is cleared, and progress reaches observers through postValue from that
        // background coroutine.
        GlobalScope.launch {
            LogRegistry.d("ReleaseViewModel", "uploadMaterial: start")
            //初始上传数量
            uploadedCount.set(0)
            //记录素材的总数
            val total = list.size
            //通知开始上传素材
            uploadProgress.postValue(LoadProgress(LoadProgress.Phase.Start, 0, total))

            // Uploads run one at a time in list order, and a failed item does not stop the loop.
            for (data in list) {
                val vo = data.first
                val material = data.second
                val file = data.third
                // Items without a file count as an immediate success and need no upload.
                val result = if (file != null) {
                    //上传素材
                    uploadRepository.uploadStaticMaterial(material, file.absolutePath)
                } else {
                    Result.Success(Unit)
                }
                // The counter is incremented before posting, so the first success reports 1 of
                // total.
                if (result is Result.Success) {
                    //上传成功发出成功通知
                    uploadProgress.postValue(LoadProgress(LoadProgress.Phase.Success, uploadedCount.incrementAndGet(), total))
                } else if (result is Result.Error) {
                    LogRegistry.d("ReleaseViewModel", "uploadMaterial: ${vo.materialPath ?: vo.materialName}")
                    //发送失败通知
                    uploadProgress.postValue(LoadProgress(LoadProgress.Phase.Failure, uploadedCount.get(), total, error = result as? Result.Error))
                    uploadProgress.postValue(LoadProgress(LoadProgress.Phase.Failure, uploadedCount.get(), total, error = result as? Result.Error))
                }
            }
            // Complete carries the success count rather than the total, plus playMode; for
            // example, 3 materials with one failure end as Complete with 2 of 3.
            LogRegistry.d("ReleaseViewModel", "uploadMaterial: Complete")
            //上传完成发出通知
            uploadProgress.postValue(LoadProgress(LoadProgress.Phase.Complete, uploadedCount.get(), total, playMode))
        }
    }

    companion object {
        /**
         * Uses the same codes as presentType: 1 is insert, 0 is loop, and anything else is default
         * play.
         */
        fun getPlayModeTitle(mode: Int): Int {
            return when (mode) {
                1 -> R.string.kInsertPlay
                0 -> R.string.kLoopPlay
                else -> R.string.kPlayByDefault
            }
        }
    }
}
