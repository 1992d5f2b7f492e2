/*
 * Drives the paged, filtered program list and the actions taken on each listed program. The
 * ApproveFilter state and the chosen resolutions are built into a ProgramSearch; setting
 * programSearch yields a 50-item paged listing whose pages, total count and states are exposed.
 * Each list item reports its actions back to handleProgramEvent, which either emits a single-shot
 * event or writes an id into a trigger LiveData whose switchMap starts a repository load. The
 * query action caches id, name, type and screen numbers, and getProgramById and showDoubleSideInfo
 * later read them to build programInfo, so the query must run first. Every edit path passes
 * through checkStaticMaterial before anything is emitted.
 */
package app.program.release

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.asProgramResolution
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.program.ProgramType
import com.hikvision.ralrato.obj.dto.program.requireResolution
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import app.analytics.AnalyticsTracker
import app.common.data.template.ProgramRepository
import app.data.picture.ProgramPictureStore
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.main.ApproveFilter
import app.program.list.ProgramSelectionViewModel
import app.ralrato.api.ServerRouter.ServerType as ServerType2
import app.util.toEvent
import java.io.File
import javax.inject.Inject

/**
 * 节目相关的VM
 *
 */
class ProgramEditViewModel @Inject constructor(
    private val repository: ProgramRepository,
    private val eventTracker: AnalyticsTracker,
    private val playlistController: ProgramPictureStore,
    val session: UserRepository,
    application: Application
) : ApproveFilter() {

    /**
     * Computed once at construction; true only when the session permission exists and
     * isEditProgramEnabled is true, so a null permission means no editing.
     */
    private val canEdit: Boolean = run {
        val permission = session.permission
        //  hasAudit
        permission?.isProgramReviewEnabled
        permission?.isEditProgramEnabled == true
    }

    /**
     * Null until getProgramById or showDoubleSideInfo builds it; editProgram emits whatever value
     * is held at that moment.
     */
    var programInfo: ProgramInfoVo? = null
        private set

    /**
     * These fields are filled by action 5 of handleProgramEvent; until then the ids stay -1 and
     * the name stays empty.
     */
    private var programType: ProgramType = ProgramType.SingleSide
    private val isHcp = session.session.serverType == ServerType2.HCP
    private var firstScreenNo = -1
    private var secondScreenNo = -1
    private var programId = -1
    private var programName = ""
    val isDirectConnect = session.session.serverType == ServerType2.DirectConnect

    private var resolutions: List<Resolution> = emptyList()

    val validated = SingleLiveEvent<Unit>()
    val edit = SingleLiveEvent<Program>()
    /**
     * 选择的程序
     */
    private val previewProgram = MutableLiveData<Program>()

    /**
     * Each new preview program starts a name lookup by its id and stored name.
     */
    val previewProgramName = previewProgram.switchMap {
        playlistController.getProgramName(it.id, it.programName)
    }.toEvent()

    private val singleSideIndex = MutableLiveData<Int>()
    /**
     * Each trigger LiveData pairs with one repository call. Assigning a value starts a new load,
     * and switchMap stops observing the previous load.
     */
    val singleSideResult = singleSideIndex.switchMap { repository.getProgramAsync(it) }.toEvent()
    private val doubleSideIndex = MutableLiveData<Int>()
    /**
     * Loads by the first screen number of a double-side program.
     */
    val playResult = doubleSideIndex.switchMap { repository.getProgramAsync(it) }.toEvent()

    private val editIndex = MutableLiveData<Int>()
    /**
     * Loads by the second screen number; it is triggered only from showDoubleSideInfo after the
     * checks pass.
     */
    val editResult = editIndex.switchMap { repository.getProgramAsync(it) }.toEvent()


    private val getStaticTypeIndex = MutableLiveData<Int>()
    /**
     * Used on HCP servers, where action 5 loads static material by program id instead of loading
     * the program.
     */
    val updateStaticMaterialResult = getStaticTypeIndex.switchMap {
        repository.getStaticMaterialAsync(it)
    }.toEvent()

    /**
     * 审核节目
     */

    val shareProgramInfoEvent = SingleLiveEvent<Program>()

    /**
     * Carries the program together with a callback that the receiver invokes to perform the
     * delete.
     */
    val approveDialogTopState = SingleLiveEvent<Pair<Program, () -> Unit>>()

    /**
     * 单面 编辑节目 、通过节目id获取 节目信息
     */
    val programInfoEvent = SingleLiveEvent<ProgramInfoVo>()

    /**
     * 按节目id删除节目
     */
    private val getProgramIdLive = MutableLiveData<Int>()
    /**
     * Setting getProgramIdLive to an id deletes that program through the repository and emits the
     * result as an event.
     */
    val getProgramById = getProgramIdLive.switchMap {
        repository.deleteProgramAsync(it)
    }.toEvent()

    /**
     * 获取Batch
     */
    private val getbatchInfo = MutableLiveData<ProgramBatchInfo>()
    val getbatchInfoList = getbatchInfo.switchMap {
        repository.updateProgramBatchAsync(it)
    }.toEvent()

    /**
     *  获取服务器上节目列表
     */

    val programSearch = MutableLiveData<ProgramSearch>()
    /**
     * A new paged listing with page size 50 is created whenever programSearch changes. The
     * switchMaps below unwrap its pages, total count and states, so they always follow the latest
     * search.
     */
    private val programResult = programSearch.map {
        repository.searchProgramPages(50, it)
    }
    /** 数据 */
    val approveProgramPages = Transformations.switchMap(programResult) { it.mapPages { p -> ProgramSelectionViewModel(application, p, "", playlistController, ::handleProgramEvent) } }
    /** 节目数量 */
    val approveProgramTotalCount = programResult.switchMap { it.totalCount }
    /** 需要显示空和包含的状态 */
    val approveState = programResult.switchMap { it.networkState }
    /** 需要显示空和错误信息的状态 */
    val shareState = programResult.switchMap { it.refreshState }

    /**
     * Consumed only by the first clearCacheFinally call.
     */
    var pendingRefresh = false

    /** The page is a tab of the main screen on the platform and on a terminal alike, so its tab bar shows. */
    fun isTabBarVisible() = true
    var isInitialLoad = true

    /**
     * 未显示时收到刷新则刷新图片和请求
     */
    fun clearCacheFinally() {
        // Only the first call has an effect: it clears the picture cache if a refresh is pending,
        // then issues the initial search. Later calls only keep isInitialLoad false.
        if (isInitialLoad) {
            if (pendingRefresh) {
                playlistController.clearCache()
                pendingRefresh = false
            }
            refreshSearchQuery()
        }
        isInitialLoad = false
    }

    /**
     * 清除图片缓存并重试
     */
    fun retryCurrentPager() {
        playlistController.clearCache()
        // Does nothing on the listing if no search has been issued yet, because programResult is
        // still null.
        programResult.value?.retry?.invoke()
    }

    /**
     * 重新拉取节目列表Program
     */
    fun refreshCurrentPager() {
        // Reloads the listing with the same search.
        programResult.value?.refresh?.invoke()
    }

    fun refreshSearchQuery() {
        val status = approveStatesOfProgram
        val shareProperty = currentShareProperty
        val resolutions = resolutions.map { it.asProgramResolution() }
        // A time span is sent only when both ends are set; one end alone gives an empty list.
        val timeSpan = if (beginTime != null && endTime != null) {
            listOf(TimeSpan(beginTime!!, endTime!!))
        } else {
            listOf()
        }
        programSearch.value = ProgramSearch(
            approveState = status,
            shareProperty = shareProperty,
            resolution = resolutions,
            timeSpanList = timeSpan
        )
        // The tracked map uses the raw Resolution list and writes "null" for missing dates.
        eventTracker.trackProgrammeSift(
            mapOf(
                "approveState" to approveStatesOfProgram,
                "sharedProperty" to currentShareProperty,
                "resolution" to this.resolutions,
                "startTime" to (beginTime ?: "null"),
                "endTime" to (endTime ?: "null")
            )
        )
    }

    /**
     * The filter state of ApproveFilter under the names the search code reads.
     */
    private val approveStatesOfProgram get() = getApproveStates()
    private val currentShareProperty get() = getShareProperty()
    private val beginTime get() = fromDate
    private val endTime get() = toDate

    var resolutionIndex = 0

    /**
     * Index 0 clears the filter, 1 selects the two listed resolutions, 2 and 3 select one each;
     * any other index is stored but keeps the previous list. The search is then rerun through
     * onDateRangeChanged(null, null), which reaches its else branch.
     */
    fun onResolutionIndexChanged(it: Int) {
        resolutionIndex = it
        resolutions = when (it) {
            0 -> emptyList()
            1 -> listOf(Resolution.R_1920_1080, Resolution.R_3840_2160)
            2 -> listOf(Resolution.R_1080_1920)
            3 -> listOf(Resolution.R_SELF_DEFINE)
            else -> resolutions
        }
        onDateRangeChanged(null, null)
    }

    /**
     * With only one end chosen, a toast asks for the missing end and no search runs. Otherwise the
     * search reruns and validated fires; refreshSearchQuery reads fromDate and toDate from
     * ApproveFilter, not these arguments.
     */
    override fun onDateRangeChanged(from: org.joda.time.DateTime?, to: org.joda.time.DateTime?) {
        when {
            from == null && to != null -> {
                toastMessage.value = R.string.kPleaseSelectStartTime
            }
            from != null && to == null -> {
                toastMessage.value = R.string.kPleaseSelectEndTime
            }
            else -> {
                refreshSearchQuery()
                validated.value = Unit
            }
        }
    }

    /**
     * True only when nothing narrows the search. For example, two approve states selected gives
     * false, while none or all three give true.
     */
    val isResolutionDefault: Boolean
        get() = resolutions.isEmpty() && approveStatesOfProgram.run {
            isEmpty() || size == 3
        } && currentShareProperty == ShareProperty.ALL && beginTime == null && endTime == null

    /**
     * 节目编辑事件
     *
     * @param action 发布:1、预览:2、审核:3、删除:4、查询:5
     */
    fun handleProgramEvent(program: Program, action: Int) {
        // Action codes: 1 release, 2 preview, 3 share event, 4 delete with confirmation, 5 load
        // for editing.
        when (action) {
            1 -> {
                // Only approved programs can be released.
                if (program.approveState == ApproveState.APPROVED){
                    if (isDirectConnect){
                        // On direct connect, each window of the first page must pass: Web windows
                        // always pass; others pass when every play item with a file path points to
                        // an existing, non-empty file. Items without a path pass, and an empty
                        // window list passes.
                        val materialExist = program.pageList.first().windowList.orEmpty().all{
                            if (it.windowMaterialInfo?.staticMaterialType == StaticType.Web){
                                true
                            } else{
                                it.playItemList.all {
                                    val filePath = it.filePath
                                    if (filePath != null) {
                                        val file = File(filePath)
                                        if (file.exists() && file.length() != 0L) {
                                            true
                                        } else {
                                            false
                                        }
                                    } else {
                                        true
                                    }
                                }
                            }

                        }
                        if (materialExist){
                            edit.value = program
                        } else{
                            toastMessage.value = R.string.kRelateProgramMaterialNoExist
                        }
                    } else{
                        edit.value = program
                    }
                }else{
                    toastMessage.value = R.string.kApprovedReleaseTip
                }

            }

            2 -> previewProgram.value = program

            3 -> shareProgramInfoEvent.value = program

            // The callback travels with the program. When invoked, it deletes the program by id
            // and records one delete event.
            4 -> approveDialogTopState.value = Pair(program,
                    fun() {
                        getProgramIdLive.value = program.id
                        eventTracker.trackProgrammeDelete(1)
                    }
                )

            // query
            5 -> {
                // A single-side program keeps the screen numbers left by an earlier double-side
                // query.
                programId = program.id
                programName = program.programName ?: ""
                if (program.programType == "doubleSide") {
                    programType = ProgramType.DoubleSide
                    firstScreenNo = program.doubleSideProgram!!.firstScreenProgramNo
                    secondScreenNo = program.doubleSideProgram!!.secondScreenProgramNo
                } else {
                    programType = ProgramType.SingleSide
                }

                // HCP loads static material first; otherwise a double-side program loads its first
                // screen and a single-side program loads by id.
                if (isHcp) {
                    getStaticTypeIndex.value = programId
                } else {
                    if (programType == ProgramType.DoubleSide) {
                        doubleSideIndex.value = firstScreenNo
                    } else {
                        singleSideIndex.value = programId
                    }
                }
            }
        }
    }

    /**
     * Combines the name and id cached by action 5 with the given program's fields, then emits
     * programInfoEvent only if checkStaticMaterial passes.
     */
    fun getProgramById(program: Program) {
        val (width, height) = requireResolution(program.resolution)
        programInfo = ProgramInfoVo(
            name = programName,
            width = width,
            height = height,
            shareProperty = program.shareProperty,
            remark = program.programRemarks,
            id = programId,
            programType = program.programType
        )
        checkStaticMaterial(program) {
            programInfoEvent.value = programInfo
        }
    }

    /**
     * Holds string resource ids for the view to show.
     */
    val toastMessage = SingleLiveEvent<Int>()


    /**
     * 程序中是否已包含不支持的素材类型，直连时检查素材文件是否存在
     */
    fun checkStaticMaterial(program: Program, block: () -> Unit) {
        // Checks run in order and the first failure shows its toast: edit permission, the two
        // listed application types, more than one page, unsupported windows, then file existence
        // on direct connect.
        when {
            !canEdit -> toastMessage.value = R.string.kNoEditProgramPermissionCannotEdit

            program.applicationType == "signIn" || program.applicationType == "peopleConting" -> {
                toastMessage.value = R.string.kProgramContainsUnSupportWindowsOrEdit
            }

            program.pageList.size > 1 -> {
                toastMessage.value = R.string.kProgramMaxPageTips
            }

            // A window is supported when it is static of a type outside the listed set, or dynamic
            // of type Character. A missing material type, or a dynamic window of any other type,
            // fails the check.
            !program.pageList.first().windowList.orEmpty().all {
                when (it.windowMaterialInfo?.materialType) {
                    MaterialType.Static -> when (it.windowMaterialInfo?.staticMaterialType) {
                        StaticType.Flash, StaticType.Audio, StaticType.PowerPoint, StaticType.Doc, StaticType.Excel, StaticType.Zip, StaticType.App -> false
                        else -> true
                    }
                    MaterialType.Dynamic -> it.windowMaterialInfo?.dynamicType == DynamicType.Character
                    else -> false
                }
            } -> toastMessage.value = R.string.kProgramContainsUnSupportWindowsOrEdit

            else -> {
                if (isDirectConnect) {
                    val materialExist = program.pageList.first().windowList.orEmpty().all{
                        if (it.windowMaterialInfo?.staticMaterialType == StaticType.Web){
                            true
                        } else{
                            it.playItemList.all {
                                val filePath = it.filePath
                                if (filePath != null) {
                                    val file = File(filePath)
                                    if (file.exists() && file.length() != 0L) {
                                        true
                                    } else {
                                        false
                                    }
                                } else {
                                    true
                                }
                            }
                        }

                    }
                    if (materialExist){
                        block.invoke()
                    } else{
                        toastMessage.value = R.string.kRelateProgramMaterialNoExist
                    }
                } else{
                    block.invoke()
                }

            }
        }
    }

    /**
     * Any listed type, or a material type StaticType.from cannot map, blocks loading. A null
     * argument or an empty list passes straight on to the single- or double-side load.
     */
    fun checkStaticMaterial(staticMaterialType: StaticMaterialType?) {
        when {
            staticMaterialType != null && staticMaterialType.staticMaterialList.any { it ->
                        when (StaticType.from(it.materialType.orEmpty())) {
                            StaticType.Flash, StaticType.Audio, StaticType.PowerPoint, StaticType.Doc, StaticType.Excel, StaticType.Zip, StaticType.App, null -> true
                            else -> false
                        }
                    } -> toastMessage.value = R.string.kProgramContainsUnSupportWindowsOrEdit

            programType == ProgramType.SingleSide -> singleSideIndex.value = programId

            else -> doubleSideIndex.value = firstScreenNo
        }
    }

    /**
     * 编辑
     */
    fun editProgram(program: Program) {
        // Reuses programInfo from an earlier getProgramById or showDoubleSideInfo call.
        checkStaticMaterial(program) {
            programInfoEvent.value = programInfo
        }
    }

    fun saveBatchInfo(info: ProgramBatchInfo) {
        // Starts the batch update and records one add event.
        getbatchInfo.value = info
        eventTracker.trackProgrammeAdd()
    }

    // 双面节目
    fun showDoubleSideInfo(program: Program){
        // Also carries both screen numbers. When the checks pass, it loads the second screen
        // program through editIndex.
        val (width, height) = requireResolution(program.resolution)
        programInfo = ProgramInfoVo(
            name = programName,
            width = width,
            height = height,
            shareProperty = program.shareProperty,
            remark = program.programRemarks,
            id = programId,
            programType = program.programType,
            firstScreenProgramNo = firstScreenNo,
            secondScreenProgramNo = secondScreenNo
            )
        checkStaticMaterial(program){
            editIndex.value = secondScreenNo
        }
    }
}
