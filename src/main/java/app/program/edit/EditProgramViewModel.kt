/*
 * Backs the program editor screen. It holds the program's name, screen type, resolution and pages
 * as bindable properties, turns a page's windows into materials to upload, and saves programs
 * through the repositories. A single-sided program is edited in currentPage. A double-sided one
 * keeps an outside and an inside page, which are saved as two programs marked "first" and "second"
 * and then bound together. Saving runs in stages: buildMaterialList collects what must be
 * uploaded, and uploadMaterials posts progress and ends with a Complete event carrying a mode
 * number. The methods documented as following the uploads then let createProgram use the new
 * material ids.
 */
package app.program.edit

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.material.paging.MaterialRepository
import app.common.data.template.ProgramRepository
import app.common.data.Result
import app.ralrato.api.ServerRouter.ServerType as ServerType2
import app.window.cache.WindowCache
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import log.core.LogRegistry
import app.ui.program.detail.LoadProgress
import app.util.toEvent
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.deserializer.NO_DATE
import com.hikvision.ralrato.obj.dto.material.DocumentFormat
import com.hikvision.ralrato.obj.dto.material.DynamicMaterial
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.PdfFormat
import com.hikvision.ralrato.obj.dto.material.PicFormat
import com.hikvision.ralrato.obj.dto.material.StaticMaterial
import com.hikvision.ralrato.obj.dto.material.VideoFormat
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramType
import com.hikvision.ralrato.obj.dto.program.createResolution
import com.hikvision.ralrato.obj.dto.program.requireResolution
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.MultiPicturesVo
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import com.hikvision.ralrato.obj.vo.program.UndefinedVo
import com.hikvision.ralrato.obj.vo.program.WindowVo
import com.hikvision.ralrato.obj.vo.program.asPage
import com.hikvision.ralrato.obj.vo.program.asVo
import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditProgramViewModel(
    private val application: Application,
    private val materialRepository: MaterialRepository,
    private val programRepository: ProgramRepository,
    private val sessionInfo: UserRepository,
    private val eventTracker: AnalyticsTracker,
    cacheDir: File,
) : ObservableViewModel() {
    /**
     * Picks which page initProgram fills: Normal fills currentPage, Outside fills outsidePage and
     * Inside fills insidePage. The loadMode field also picks the screenType string that
     * getProgramInfo writes.
     */
    enum class LoadMode {
        Normal, Outside, Inside
    }

    var loadMode = LoadMode.Normal
    /**
     * inputViewEnabled reads this value, so the setter refreshes that binding along with
     * insideMode and inside.
     */
    var insideMode = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.insideMode)
            notifyPropertyChanged(BR.inputViewEnabled)
            notifyPropertyChanged(BR.inside)
        }
    var uploading = false
    /**
     * Appended to every built material name and never reset in this class, so two files with the
     * same name built in the same second still get different names.
     */
    private var filenameCounter = 0
    private val filenameCharset: Charset = Charset.forName("GB2312")
    /**
     * Carries the Start, Success, Failure and Complete progress of one uploadMaterials run;
     * uploadMaterials posts to it from a background coroutine.
     */
    val uploadProgress = SingleLiveEvent<LoadProgress>()
    val loading = MutableLiveData<Boolean>()
    private val outsideSaveTrigger = MutableLiveData<Program>()
    private val insideSaveTrigger = MutableLiveData<Program>()
    /**
     * Each Program set on outsideSaveTrigger starts a new request: id -1 creates the program and
     * any other id modifies it. switchMap follows only the latest trigger, and the result is
     * wrapped by toEvent.
     */
    val outsideSaveState = outsideSaveTrigger.switchMap { program ->
        if (program.id == -1)
            programRepository.createProgramAsync(program)
        else
            programRepository.modifyProgramAsync(program)
    }.toEvent()
    /**
     * Same create-or-modify switch as outsideSaveState, but fed by insideSaveTrigger, which
     * saveAndReleaseProgram and exitWithReload use.
     */
    val insideSaveState = insideSaveTrigger.switchMap { program ->
        if (program.id == -1)
            programRepository.createProgramAsync(program)
        else
            programRepository.modifyProgramAsync(program)
    }.toEvent()

    var programName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.programName)
        }

    /**
     * isResolutionValid depends on the screen type, so that binding is refreshed here too.
     */
    var screenType = ScreenType.Vertical
        set(value) {
            field = value
            notifyPropertyChanged(BR.screenType)
            notifyPropertyChanged(BR.resolutionValid)
        }

    var shareProperty = ShareProperty.PRIVATE
        set(value) {
            field = value
            notifyPropertyChanged(BR.shareProperty)
        }

    /**
     * inside and showReleaseButton are derived from the program type, so both are refreshed.
     */
    var programType = ProgramType.SingleSide
        set(value) {
            field = value
            notifyPropertyChanged(BR.programType)
            notifyPropertyChanged(BR.inside)
            notifyPropertyChanged(BR.showReleaseButton)
        }

    var programRemarks = ""
    /**
     * The page being edited. Setting it re-evaluates editing, resolutionValid and dualSide, which
     * read it.
     */
    var currentPage: PageVo? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.editing)
            notifyPropertyChanged(BR.resolutionValid)
            notifyPropertyChanged(BR.dualSide)
        }
    /**
     * Built by initProgram from a loaded program. The save paths use it for the snapshot upload
     * when insideMode is set.
     */
    var programInfo: ProgramInfoVo? = null
    var outsideProgramInfo: ProgramInfoVo? = null
    var insideProgramInfo: ProgramInfoVo? = null
    var insidePage: PageVo? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.insideProgram)
            notifyPropertyChanged(BR.resolutionValid)
        }
    var outsidePage: PageVo? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.outsideProgram)
            notifyPropertyChanged(BR.resolutionValid)
        }
    var audioWindowCount = 0
    val loadResult = SingleLiveEvent<Result<Program>>()
    private val releaseEvent = SingleLiveEvent<Result<Int>>()
    val outsideReleaseResult = SingleLiveEvent<Result<Int>>()
    val insideReleaseResult = SingleLiveEvent<Result<Int>>()
    /**
     * Windows of the last loaded page, keyed by window id. A linked map keeps page order for
     * pageVo.windows, and each initProgram call clears it before refilling it.
     */
    val windowVos = linkedMapOf<Int, WindowVo>()
    /**
     * -1 means a new program: title shows the create string, and createProgram passes -1 so the
     * save state creates instead of modifies.
     */
    var outsideProgramId = -1
    /**
     * Filled from the load arguments or from the id returned when saveAndReleaseOutside creates
     * the "first" program. saveAndReleaseInside then binds to it.
     */
    var insideProgramId = -1
    var insideRevision = -1
    var outsideRevision = -1
    var outsideCount = -1
    var saveMode = 2
    /**
     * Width and height are kept as text from the input fields. An empty value counts as 1280 here
     * and as 720 for the height wherever they are parsed.
     */
    var selfDefineWidth = "1280"
        set(value) {
            field = value
            notifyPropertyChanged(BR.selfDefineWidth)
            notifyPropertyChanged(BR.dualSide)
            notifyPropertyChanged(BR.resolution)
            notifyPropertyChanged(BR.resolutionValid)
        }
    var selfDefineHeight = "720"
        set(value) {
            field = value
            notifyPropertyChanged(BR.selfDefineHeight)
            notifyPropertyChanged(BR.dualSide)
            notifyPropertyChanged(BR.resolution)
            notifyPropertyChanged(BR.resolutionValid)
        }
    /**
     * Read once at construction from the session's server type.
     */
    val directConnect = sessionInfo.session.serverType == ServerType2.DirectConnect
    val resolutionViewEnabled
        get() = showReleaseButton && programType == ProgramType.DoubleSide
    /**
     * True when inside mode is on with double-side support, when the server is not HCP, or when
     * the program is single-sided.
     */
    val inputViewEnabled
        get() = insideMode && isDoubleSideSupported
                || sessionInfo.session.serverType != ServerType2.HCP
                || programType == ProgramType.SingleSide
    val showReleaseButton
        get() = sessionInfo.session.serverType == ServerType2.HCP && isDoubleSideSupported
    /**
     * True only when the session's program capability lists "doubleSide" in its program type
     * options. A null anywhere along that chain gives false.
     */
    val isDoubleSideSupported
        get() = sessionInfo.programCap?.run {
            programType?.run {
                opt?.contains("doubleSide")
            }
        } ?: false
    val title
        get() = application.getString(if (outsideProgramId != -1) R.string.kEditProgram else R.string.kCreateProgram)
    /**
     * A self-defined width must parse into 20..3840 and a height into 10..2160; other screen types
     * skip the check. For example, width "4000" fails, and an empty width counts as 1280 and
     * passes. The result also needs either currentPage or both the inside and outside pages to be
     * set.
     */
    val isResolutionValid
        get() = run {
            var valid = true
            if (screenType === ScreenType.SelfDefine) {
                val number = (selfDefineWidth.ifEmpty { "1280" }).toIntOrNull()
                valid = number != null && number in 20..3840
                if (valid) {
                    val number = (selfDefineHeight.ifEmpty { "720" }).toIntOrNull()
                    valid = number != null && number in 10..2160
                }
            }
            currentPage != null && valid || (insidePage != null && outsidePage != null && valid)
        }
    /**
     * Parsed as A || (B && C): any screen type other than SelfDefine passes. Otherwise a value
     * that cannot be parsed gives null, and null is not in either range.
     */
    val isSelfDefineValid
        get() = screenType !== ScreenType.SelfDefine ||
                run {
                    val number = (selfDefineWidth.ifEmpty { "1280" }).toIntOrNull()
                    number in 20..3840
                } && run {
            val number = (selfDefineHeight.ifEmpty { "720" }).toIntOrNull()
            number in 10..2160
        }
    private var filenameFlag = AtomicInteger()

    /**
     * The setters notify their bindings, so the editor returns to an empty page at 1280 x 720.
     */
    fun reset() {
        currentPage = null
        programInfo = null

        selfDefineWidth = "1280"
        selfDefineHeight = "720"
    }

    fun destroy() {
        // Clears the shared WindowCache instance, not state held by this view model.
        WindowCache.instance.clear()
    }

    fun setAllWindowsEmpty(flag: Boolean) {
        // Only asks bindings to re-read the empty property.
        notifyPropertyChanged(BR.empty)
    }

    /**
     * Direct-connect servers get no upload: every collected MaterialVo is set to id -1 before the
     * program is built. Double-sided programs start with the outside program. Otherwise, a page
     * with nothing to upload is saved at once, and any other page goes through uploadMaterials
     * with mode 1.
     */
    fun saveProgram() {
        if (sessionInfo.session.serverType == ServerType2.DirectConnect) {
            buildMaterialList(currentPage).forEach { it.first.materialId = -1 }
            val program = createProgram(currentPage)
            outsideSaveTrigger.value = program
            if (program.id == -1) eventTracker.trackProgrammeAdd() else eventTracker.trackProgrammeEdit()
        } else if (programType == ProgramType.DoubleSide) {
            saveMode = 2
            saveAndReleaseOutside()
        } else {
            val materialList = buildMaterialList(currentPage)
            if (materialList.isEmpty()) {
                val program = createProgram(currentPage)
                outsideSaveTrigger.value = program
                if (program.id == -1) eventTracker.trackProgrammeAdd() else eventTracker.trackProgrammeEdit()
            } else {
                uploadMaterials(materialList, 1)
            }
        }
    }

    /**
     * Same branching as saveProgram, but it feeds insideSaveTrigger and passes mode 2 to
     * uploadMaterials. For double-sided programs it records saveMode 3 instead of 2.
     */
    fun saveAndReleaseProgram() {
        if (sessionInfo.session.serverType == ServerType2.DirectConnect) {
            buildMaterialList(currentPage).forEach { it.first.materialId = -1 }
            val program = createProgram(currentPage)
            insideSaveTrigger.value = program
            if (program.id == -1) eventTracker.trackProgrammeAdd() else eventTracker.trackProgrammeEdit()
        } else if (programType == ProgramType.DoubleSide) {
            saveMode = 3
            saveAndReleaseOutside()
        } else {
            val materialList = buildMaterialList(currentPage)
            if (materialList.isEmpty()) {
                val program = createProgram(currentPage)
                insideSaveTrigger.value = program
                if (program.id == -1) eventTracker.trackProgrammeAdd() else eventTracker.trackProgrammeEdit()
            } else {
                uploadMaterials(materialList, 2)
            }
        }
    }

    /**
     * Reads backgroundMaterial, which buildMaterialList sets, so buildMaterialList (and the upload
     * when there is one) must run first. A null page throws IllegalStateException. The name falls
     * back to the default string when programName is empty, and the resolution comes from
     * getProgramInfo's width and height.
     */
    fun createProgram(pageVo: PageVo?): Program {
        val programInfo = getProgramInfo(application.getString(R.string.kProgramNameDefault))
        val program = Program(
            outsideProgramId,
            programInfo.name,
            programRemarks,
            shareProperty,
            ApproveState.APPROVED,
            "",
            null,
            createResolution(programInfo.width, programInfo.height),
            sessionInfo.belongOrgNo,
            NO_DATE
        )
        checkNotNull(pageVo)
        program.pageList = listOf(
            pageVo.copy(background = backgroundMaterial.materialId).asPage()
        )
        return program
    }

    /**
     * Background of the page being saved. Id -1 means no server id yet; uploadMaterials replaces
     * it after a local picture is uploaded.
     */
    private var backgroundMaterial = MaterialVo(-1)
    /**
     * Appends the time string and the running counter to the file's base name. For example,
     * "photo" at 03:15:22 with counter 4 gives "photo0315224". GB2312 uses at most two bytes per
     * character, so a name over 50 bytes has more than 10 characters and the substring stays in
     * range.
     */
    fun buildMaterialName(file: File, dateStr: String): String {
        val materialName = file.nameWithoutExtension
        val materialNameIndex = "$dateStr${filenameCounter++}"
        val copy: String
        // names longer than 50 bytes in GB2312 are shortened to their first 10 characters
        if (materialName.toByteArray(filenameCharset).size > 50)
            copy = materialName.substring(0, 10) + materialNameIndex
        else
            copy = materialName + materialNameIndex
        return copy
    }

    /**
     * Each triple pairs the page's MaterialVo (updated with the server id after upload) with the
     * Material to create and with the file to send. A null file marks a web material, sent through
     * uploadDynamicMaterial. Static pictures, videos, text documents and PDFs get generated names,
     * while web entries keep their own name and carry their path as the URL. A static type not
     * handled below throws, and dynamic types other than Web are skipped.
     */
    fun buildMaterialList(pageVo: PageVo?): List<Triple<MaterialVo, Material, File?>> {
        val materialList = mutableListOf<Triple<MaterialVo, Material, File?>>()
        checkNotNull(pageVo)

        //使用设置背景时清空上次设置的背景
        backgroundMaterial = MaterialVo(-1)
        // "hh" is the 12-hour clock, so 15:15:22 and 03:15:22 both give "031522"; the counter
        // keeps such names apart.
        val dateStr = SimpleDateFormat("hhmmss", Locale.getDefault()).format(Date())
        pageVo.windows.forEach { windowVo ->
            windowVo.windowItem.localMaterialList().forEach { material ->
                when (windowVo.windowItem.materialType) {
                    MaterialType.Static -> {
                        val file = File(material.materialPath!!)
                        when (windowVo.windowItem.staticType) {
                            StaticType.Picture -> {
                                val materialName = buildMaterialName(file, dateStr)
                                val format = PicFormat.fromExtension(file.extension)
                                materialList += Triple(
                                    first = material,
                                    second = Material(
                                        0,
                                        materialName,
                                        MaterialType.Static,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        sessionInfo.belongOrgNo,
                                        false,
                                        StaticMaterial(
                                            staticType = StaticType.Picture,
                                            picFormat = format,
                                            fileSize = file.length()
                                        ),
                                        null
                                    ),
                                    third = file
                                )
                            }
                            StaticType.Video -> {
                                val materialName = buildMaterialName(file, dateStr)
                                val format = VideoFormat.from(file.extension.lowercase(Locale.ROOT))
                                materialList += Triple(
                                    first = material,
                                    second = Material(
                                        0,
                                        materialName,
                                        MaterialType.Static,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        sessionInfo.belongOrgNo,
                                        false,
                                        StaticMaterial(
                                            staticType = StaticType.Video,
                                            videoFormat = format,
                                            fileSize = file.length(),
                                            duration = material.duration
                                        ),
                                        null
                                    ),
                                    third = file
                                )
                            }
                            StaticType.Document -> {
                                val materialName = buildMaterialName(file, dateStr)
                                materialList += Triple(
                                    first = material,
                                    second = Material(
                                        0,
                                        materialName,
                                        MaterialType.Static,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        sessionInfo.belongOrgNo,
                                        false,
                                        StaticMaterial(
                                            staticType = StaticType.Document,
                                            documentFormat = DocumentFormat.TXT,
                                            fileSize = file.length()
                                        ),
                                        null
                                    ),
                                    third = file
                                )
                            }
                            StaticType.Pdf -> {
                                val materialName = buildMaterialName(file, dateStr)
                                materialList += Triple(
                                    first = material,
                                    second = Material(
                                        0,
                                        materialName,
                                        MaterialType.Static,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        sessionInfo.belongOrgNo,
                                        false,
                                        StaticMaterial(
                                            staticType = StaticType.Pdf,
                                            pdfFormat = PdfFormat.PDF,
                                            fileSize = file.length()
                                        ),
                                        null
                                    ),
                                    third = file
                                )
                            }
                            // A web item under a Static window is still sent as a Dynamic material
                            // with no file.
                            StaticType.Web -> {
                                materialList += Triple(
                                    first = material,
                                    second = Material(
                                        0,
                                        material.materialName,
                                        MaterialType.Dynamic,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        sessionInfo.belongOrgNo,
                                        false,
                                        null,
                                        DynamicMaterial(
                                            DynamicType.Web,
                                            material.materialPath!!
                                        )
                                    ),
                                    third = null
                                )
                            }
                            else -> {
                                throw IllegalArgumentException("暂不支持${windowVo.windowItem.staticType}类型的素材")
                            }
                        }
                    }
                    MaterialType.Dynamic -> {
                        when (windowVo.windowItem.dynamicType) {
                            DynamicType.Web -> {
                                materialList += Triple(
                                    first = material,
                                    second = Material(
                                        0,
                                        material.materialName,
                                        MaterialType.Dynamic,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        sessionInfo.belongOrgNo,
                                        false,
                                        null,
                                        DynamicMaterial(
                                            DynamicType.Web,
                                            material.materialPath!!
                                        )
                                    ),
                                    third = null
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        TODO()
                    }
                }
            }
        }
        // a local background picture takes precedence over a bound background material
        var background = pageVo.background
        // A background picture path becomes a new MaterialVo with id -1 that must be uploaded. A
        // positive background id is reused as it is. Otherwise the page has no background. For
        // example, background 7 and no path gives MaterialVo(7), adds nothing to the list, and
        // createProgram writes 7.
        if (backgroundMaterial.materialId == -1) {
            if (pageVo.backgroundPicPath != null) {
                backgroundMaterial = MaterialVo(-1, materialPath = pageVo.backgroundPicPath)
                background = 1
            } else if (pageVo.background > 0) {
                backgroundMaterial = MaterialVo(pageVo.background)
                background = 1
            } else {
                background = 0
            }
        }
        // Only the local-picture case adds an upload. Its MaterialVo is backgroundMaterial itself,
        // so the id returned by the upload reaches createProgram.
        if (background == 1 && backgroundMaterial.materialId == -1 && backgroundMaterial.materialPath != null) {
            val backgroundVo = backgroundMaterial
            val file = File(backgroundVo.materialPath!!)
            val materialName = buildMaterialName(file, dateStr)
            val format = PicFormat.fromExtension(file.extension)
            materialList += Triple(
                first = backgroundVo,
                second = Material(
                    0,
                    materialName,
                    MaterialType.Static,
                    ApproveState.APPROVED,
                    ShareProperty.PUBLIC,
                    "",
                    NO_DATE,
                    sessionInfo.belongOrgNo,
                    false,
                    StaticMaterial(
                        staticType = StaticType.Picture,
                        picFormat = format,
                        fileSize = file.length()
                    ),
                    null
                ),
                third = file
            )
        }
        return materialList
    }

    /**
     * Saves the "second" program. It uses currentPage in inside mode and insidePage otherwise. If
     * materials must be uploaded, it hands off to uploadMaterials with mode 4 instead. It gets a
     * generated name (a random UUID followed by a 14-digit timestamp). Because insideProgramId
     * comes from the outside save, saveAndReleaseOutside must succeed first.
     */
    fun saveAndReleaseInside() {
        viewModelScope.launch {
            val materialList = buildMaterialList(if (insideMode) currentPage else insidePage)
            if (materialList.isEmpty()) {
                loading.value = true

                val program = createProgram(if (insideMode) currentPage else insidePage)

                program.id = insideRevision
                program.programName = UUID.randomUUID().toString() + SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
                program.programType = "doubleSide"
                program.applicationType = "doubleSide"
                program.screenType = "second"

                // A new "second" program stores its returned id in insideRevision and
                // outsideCount. Only after a successful save is it bound to the "first" one; a
                // failed save is posted as the release result instead.
                if (program.id == -1) {
                    eventTracker.trackProgrammeAdd()
                    val saveResult: Result<Int> = programRepository.createProgram2(program)
                    if (saveResult is Result.Success) {
                        val programId = saveResult.value
                        insideRevision = programId
                        outsideCount = programId
                        (if (insideMode) programInfo else insideProgramInfo)?.let { info ->
                            uploadSnapshot(programId, info)
                        }
                    }
                    val releaseResult = when (saveResult) {
                        is Result.Success -> programRepository.createDoubleSideProgram(
                            DoubleSideProgram(insideProgramId, insideRevision)
                        )
                        is Result.Error -> saveResult
                    }
                    loading.value = false
                    insideReleaseResult.value = releaseResult
                } else {
                    eventTracker.trackProgrammeEdit()
                    val saveResult: Result<Int> = programRepository.modifyProgram2(program)
                    if (saveResult is Result.Success) {
                        (if (insideMode) programInfo else insideProgramInfo)?.let { info ->
                            uploadSnapshot(insideRevision, info)
                        }
                    }
                    val releaseResult = when (saveResult) {
                        is Result.Success -> programRepository.modifyDoubleSideProgram(
                            outsideProgramId,
                            DoubleSideProgram(insideProgramId, insideRevision)
                        )
                        is Result.Error -> saveResult
                    }
                    loading.value = false
                    insideReleaseResult.value = releaseResult
                }
            } else {
                uploadMaterials(materialList, 4)
            }
        }
    }

    /**
     * Saves the "first" program of a double-sided pair. It takes currentPage in inside mode and
     * outsidePage otherwise, and pending materials go to uploadMaterials with mode 3. A new
     * program stores its id in insideProgramId and outsideRevision. The result goes to
     * outsideReleaseResult; saveAndReleaseInside does the binding.
     */
    fun saveAndReleaseOutside() {
        viewModelScope.launch {
            val materialList = buildMaterialList(if (insideMode) currentPage else outsidePage)
            if (materialList.isNotEmpty()) {
                uploadMaterials(materialList, 3)
            } else {
                loading.value = true

                val program = createProgram(if (insideMode) currentPage else outsidePage)

                program.id = insideProgramId
                program.programName
                program.programType = "doubleSide"
                program.applicationType = "doubleSide"
                program.screenType = "first"

                val saveResult: Result<Int>
                // A snapshot is sent only after a successful save, using the program info that
                // matches the page being saved.
                if (program.id != -1) {
                    eventTracker.trackProgrammeEdit()
                    saveResult = programRepository.modifyProgram2(program)
                    if (saveResult is Result.Success) {
                        (if (insideMode) programInfo else outsideProgramInfo)?.let { info ->
                            uploadSnapshot(insideProgramId, info)
                        }
                    }
                } else {
                    eventTracker.trackProgrammeAdd()
                    saveResult = programRepository.createProgram2(program)
                    if (saveResult is Result.Success) {
                        val programId = saveResult.value
                        insideProgramId = programId
                        outsideRevision = programId
                        (if (insideMode) programInfo else outsideProgramInfo)?.let { info ->
                            uploadSnapshot(programId, info)
                        }
                    }
                }
                loading.value = false
                outsideReleaseResult.value = saveResult
            }
        }
    }

    /**
     * Swaps the two pages, their program infos and the outsideRevision/outsideCount pair;
     * insideProgramId and insideRevision stay as they are. The one-second sleep keeps the loading
     * indicator up at least that long.
     */
    fun switchOutAndInsideContent() {
        viewModelScope.launch {
            loading.value = true
            withContext(Dispatchers.IO) {
                val cacheProgram = insidePage?.copy()
                insidePage = outsidePage
                outsidePage = cacheProgram
                val cacheProgramInfo = insideProgramInfo?.copy()
                insideProgramInfo = outsideProgramInfo
                outsideProgramInfo = cacheProgramInfo

                val id = outsideRevision
                outsideRevision = outsideCount
                outsideCount = id

                SystemClock.sleep(1000)
            }
            loading.value = false
        }
    }

    /**
     * A null info throws IllegalStateException, and a missing snapshot is sent as an empty string.
     * Upload errors are only logged, so the save result the caller posts is unaffected.
     */
    suspend fun uploadSnapshot(naviId: Int, programInfo: ProgramInfoVo?) {
        //上传节目截图
        val snapshotErrorResult = programRepository.uploadSnapshot(naviId, checkNotNull(programInfo).programSnapshot.orEmpty())
        if (snapshotErrorResult is Result.Error) {
            LogRegistry.Logger.d("EditProgramViewModel", "uploadSnapshot: $snapshotErrorResult")
        }
    }

    /**
     * A second call while an upload is running returns at once. Uploads run one after another in
     * GlobalScope, so they are not cancelled with viewModelScope. A failed item keeps its old
     * materialId. For example, three items where the second fails post Start 0/3, Success 1/3,
     * Failure 1/3, Success 2/3 and then Complete 2/3 with the mode.
     */
    fun uploadMaterials(materialList: List<Triple<MaterialVo, Material, File?>>, mode: Int) {
        if (uploading) return
        uploading = true
        GlobalScope.launch {
            LogRegistry.Logger.d("EditProgramViewModel", "uploadMaterial: start")
            // Counts successful uploads in this run; progress events report it against
            // materialList.size.
            filenameFlag.set(0)
            uploadProgress.postValue(
                LoadProgress(
                    LoadProgress.Phase.Start,
                    0,
                    materialList.size
                )
            )
            materialList.forEach {
                val materialVo = it.first
                val materialInfo = it.second
                val file = it.third
                // A file means a static upload from that path; no file means a dynamic (web)
                // material.
                when (val result = if (file != null) materialRepository.uploadStaticMaterial(materialInfo, file.absolutePath) else materialRepository.uploadDynamicMaterial(materialInfo)) {
                    is Result.Success -> materialVo.run {
                        LogRegistry.Logger.d("EditProgramViewModel", "uploadMaterial: ${result.value}")
                        materialId = result.value
                        uploadProgress.postValue(
                            LoadProgress(
                                LoadProgress.Phase.Success,
                                filenameFlag.incrementAndGet(),
                                materialList.size
                            )
                        )
                    }
                    is Result.Error -> materialVo.run {
                        LogRegistry.Logger.d("EditProgramViewModel", "uploadMaterial: ${materialPath ?: materialName}")
                        uploadProgress.postValue(
                            LoadProgress(
                                LoadProgress.Phase.Failure,
                                filenameFlag.get(),
                                materialList.size,
                                error = result
                            )
                        )
                        uploadProgress.postValue(
                            LoadProgress(
                                LoadProgress.Phase.Failure,
                                filenameFlag.get(),
                                materialList.size,
                                error = result
                            )
                        )
                    }
                }
            }
            LogRegistry.Logger.d("EditProgramViewModel", "uploadMaterial: Complete")
            // Cleared before Complete is posted, so an observer reacting to Complete can start
            // another upload.
            uploading = false
            uploadProgress.postValue(
                LoadProgress(
                    LoadProgress.Phase.Complete,
                    filenameFlag.get(),
                    materialList.size,
                    mode
                )
            )
        }
    }

    /**
     * Horizontal is 1920 x 1080 and Vertical is 1080 x 1920. SelfDefine parses the text fields,
     * where an empty field falls back to 1280 or 720 and non-numeric text throws
     * NumberFormatException. The programName argument is used only when the edited name is empty.
     */
    fun getProgramInfo(programName: String): ProgramInfoVo {
        val width = when (screenType) {
            ScreenType.Horizontal -> 1920
            ScreenType.Vertical -> 1080
            ScreenType.SelfDefine -> (selfDefineWidth.ifEmpty { "1280" }).toInt()
        }
        val height = when (screenType) {
            ScreenType.Horizontal -> 1080
            ScreenType.Vertical -> 1920
            ScreenType.SelfDefine -> (selfDefineHeight.ifEmpty { "720" }).toInt()
        }
        return ProgramInfoVo(
            name = if (this.programName.isEmpty()) programName else this.programName,
            width = width,
            height = height,
            shareProperty = shareProperty,
            remark = programRemarks,
            programType = if (programType === ProgramType.DoubleSide) "doubleSide" else "singleSide",
            screenType = when (loadMode) {
                LoadMode.Outside -> "outSide"
                LoadMode.Inside -> "inSide"
                else -> "normal"
            }
        )
    }

    /**
     * Copies a loaded program into the editor: the name, sharing and remarks, the resolution (also
     * written into the self-define fields), the screen type, and the first page with its windows.
     * The page is stored in the slot that mode picks. A program with no pages throws
     * NoSuchElementException from first().
     */
    private fun initProgram(programId: Int, program: Program, programName: String, mode: LoadMode) {
        outsideProgramId = programId
        notifyPropertyChanged(BR.title)
        this.programName = programName
        shareProperty = program.shareProperty ?: shareProperty
        programRemarks = program.programRemarks.orEmpty()
        val (width, height) = requireResolution(program.resolution)
        selfDefineWidth = width.toString()
        selfDefineHeight = height.toString()
        programInfo = ProgramInfoVo(
            program.programName,
            width,
            height,
            program.shareProperty,
            program.programRemarks,
            program.id
        )
        // SelfDefine when the resolution is named as self-defined; otherwise a taller-than-wide
        // image gives Vertical, so 1080 x 1920 is Vertical and 1920 x 1080 is Horizontal.
        screenType = if (program.resolution?.resolutionName == Resolution.R_SELF_DEFINE) {
            ScreenType.SelfDefine
        } else {
            val resolution = program.resolution!!
            if (resolution.imageHeight!! > resolution.imageWidth!!) ScreenType.Vertical else ScreenType.Horizontal
        }
        val isVertical = height > width
        val page = program.pageList.first()
        LogRegistry.Logger.d(
            "EditProgramViewModel",
            "initPage() called with: isVertical = [ $isVertical ], page = [ ${page.hashCode()} ]"
        )
        val pageVo = page.asVo()
        windowVos.clear()
        for (window in page.windowList.orEmpty()) {
            windowVos[window.id] = window.asVo()
            if (window.isAudioEnabled == true) {
                // Added to on every call, including each page of a double-sided load.
                audioWindowCount++
            }
        }
        pageVo.windows = windowVos.values.toList()
        when (mode) {
            LoadMode.Normal -> {
                currentPage = pageVo
                // True only when no window is undefined and no multi-picture window has an empty
                // list.
                setAllWindowsEmpty(windowVos.values.all {
                    val windowItem = it.windowItem
                    windowItem !is UndefinedVo &&
                            !(windowItem is MultiPicturesVo && windowItem.materialList.isEmpty())
                })
            }
            LoadMode.Outside -> outsidePage = pageVo
            LoadMode.Inside -> insidePage = pageVo
        }
    }

    /**
     * Sets insideProgramId and outsideRevision to revision, and insideRevision and outsideCount to
     * count. When programId is -1 nothing is fetched and the editor starts a new program.
     */
    fun load(
        programId: Int,
        revision: Int,
        count: Int,
        pureProgramType: String,
        loadMode: String
    ) {
        programType = if (pureProgramType == "doubleSide")
            ProgramType.DoubleSide
        else
            ProgramType.SingleSide

        insideProgramId = revision
        insideRevision = count
        outsideRevision = revision
        outsideCount = count
        if (programId != -1) {
            // Double-sided loads fetch program count as the inside page, then program revision as
            // the outside page. An inside failure is posted and stops the load; the outside result
            // is always posted. For example, load(5, 8, 9, "doubleSide", ...) fills insidePage
            // from 9 and outsidePage from 8.
            if (programType == ProgramType.DoubleSide) {
                viewModelScope.launch {
                    val insideResult = programRepository.getProgram2(count)
                    when (insideResult) {
                        is Result.Success -> initProgram(programId, insideResult.value, loadMode, LoadMode.Inside)
                        is Result.Error -> {
                            loadResult.value = insideResult
                            return@launch
                        }
                    }
                    val outsideResult = programRepository.getProgram2(revision)
                    if (outsideResult is Result.Success) {
                        initProgram(programId, outsideResult.value, loadMode, LoadMode.Outside)
                    }
                    loadResult.value = outsideResult
                }
            } else {
                viewModelScope.launch {
                    val result = programRepository.getProgram2(programId)
                    if (result is Result.Success) {
                        initProgram(programId, result.value, loadMode, LoadMode.Normal)
                    }
                    loadResult.value = result
                }
            }
        }
    }

    /**
     * The inside, outside and current page each show edited once their page is set.
     */
    fun getMaterialState() = if (insidePage != null) R.string.kEdited else R.string.kNotEdit
    fun getOutsidePageState() = if (outsidePage != null) R.string.kEdited else R.string.kNotEdit
    fun buildPageVo() = if (currentPage != null) R.string.kEdited else R.string.kNotEdit

    // Names the editor screen, its observers and its binding read.
    val isDirectConnect get() = directConnect
    fun buildProgramInfo(programName: String) = getProgramInfo(programName)
    val selfDefineValid get() = isSelfDefineValid
    fun release() = saveAndReleaseProgram()
    fun saveOutside() = saveProgram()
    /**
     * Gives Java callers and bindings the setter name setIsInsideMode; both accessors go through
     * insideMode, so its notifications still fire.
     */
    @set:JvmName("setIsInsideMode")
    var isInsideMode
        get() = insideMode
        set(value) { insideMode = value }
    fun clearCaches() = destroy()
    /** After the uploads of saveAndReleaseProgram: the program is saved, then released. */
    fun exitWithReload() { insideSaveTrigger.value = createProgram(currentPage) }
    /** After the uploads of saveProgram: the program is saved. */
    fun exitWithoutReload() { outsideSaveTrigger.value = createProgram(currentPage) }
    val insideOutsideRes get() = buildPageVo()
    val currentPageStatusRes get() = getMaterialState()
    val outsidePageStatusRes get() = getOutsidePageState()
    /**
     * True only for single-sided programs.
     */
    val isInsideEditable get() = programType == ProgramType.SingleSide
    val isHcpDualSide get() = isDoubleSideSupported
    val isDoubleSideEditing get() = programType == ProgramType.DoubleSide
    /** The outside program of a double-sided program was saved: the inside one is saved and the two bound. */
    fun handleSuccess() = saveAndReleaseInside()

    companion object {
        // A null type maps to 0 instead of a string resource.
        fun getScreenTypeRes(type: ScreenType?): Int = if (type == null) 0 else getScreenTypeText(type)

        fun getScreenTypeText(type: ScreenType): Int = when (type) {
            ScreenType.Horizontal -> R.string.kLandscape
            ScreenType.Vertical -> R.string.kPortrait
            ScreenType.SelfDefine -> R.string.kCustom
        }
    }
}
