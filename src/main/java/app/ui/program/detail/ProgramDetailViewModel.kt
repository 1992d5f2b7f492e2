/*
 * Backs a program-editing screen. loadProgram copies a page and its program info into bindable
 * fields for the user to edit. saveProgram or publishProgram then rebuild a Program from those
 * fields through buildProgram. When the server is not in direct-connect mode and the page holds
 * local files or web items, collectMaterials turns them into Material records, and uploadMaterials
 * sends them on a background coroutine while posting LoadProgress events to uiState. Otherwise the
 * built Program goes straight into programLiveData or programSaved, whose switch-mapped results
 * hold the repository's create or modify outcome. loadProgram must run before any save path,
 * because buildProgram and collectMaterials require pageVo and programInfo.
 */
package app.ui.program.detail

import android.app.Application
import androidx.arch.core.util.Function
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.Resource
import app.common.data.Result
import app.common.data.template.ProgramRepository
import app.data.picture.MaterialPictureStore
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.ralrato.api.ServerRouter.ServerType as ServerType2
import app.util.toOneShot
import app.main.ColorPalette
import app.material.paging.MaterialRepository
import app.popup.TimeRange2
import app.window.cache.WindowCache
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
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
import com.hikvision.ralrato.obj.dto.page.PlayDurationMode
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.createResolution
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.asPage
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.core.LogRegistry
import log.once.OneShot
import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * configStore supplies the session's server type, which picks the upload path, and the
 * organization number stamped on every built Program and Material; navigator receives only add or
 * edit tracking calls.
 */
class ProgramDetailViewModel(
        app: Application,
        private val materialRepository: MaterialRepository,
        private val programRepository: ProgramRepository,
        private val configStore: UserRepository,
        private val materialMapper: MaterialPictureStore,
        private val navigator: AnalyticsTracker,
        programFile: File
) : ObservableViewModel() {

    /**
     * Sends the loaded program's snapshot under the given id, or an empty string when the snapshot
     * is null. It throws IllegalStateException if loadProgram has not set programInfo. An Error
     * result is only logged and never reaches uiState.
     */
    suspend fun uploadSnapshot(programId: Int) {
        val snapshot = checkNotNull(programInfo).programSnapshot
        val result = programRepository.uploadSnapshot(programId, snapshot.orEmpty())
        if (result is Result.Error) {
            LogRegistry.d("ProgramDetailViewModel", "uploadSnapshot: $result")
        }
    }

    /**
     * Set by uploadMaterials before its coroutine starts and cleared when that coroutine ends, so
     * a second save or publish during an upload is ignored.
     */
    var isUploading = false
    /**
     * Receives upload progress from the background coroutine through postValue, which delivers the
     * events to observers on the main thread.
     */
    private val _uiState = SingleLiveEvent<LoadProgress>()
    val uiState: LiveData<LoadProgress>
        get() = _uiState
    /**
     * 事件驱动数据分离，节目
     */
    val programLiveData = MutableLiveData<Program>()

    /**
     * publishProgram writes here and saveProgram writes to programLiveData, so each action gets
     * its own result stream.
     */
    val programSaved = MutableLiveData<Program>()
    /**
     * 事件驱动数据分离，节目
     */
    val programLiveDataResult: LiveData<OneShot<Resource<Int>>> =
            Transformations.switchMap(programLiveData, SaveProgramMapper(0, this))
                    .toOneShot()
    /**
     * Each new Program set on programSaved replaces the previous repository LiveData through
     * switchMap. SaveProgramMapper treats mode 1 exactly like mode 0, so the two results differ
     * only in which trigger feeds them.
     */
    val programSavedResult: LiveData<OneShot<Resource<Int>>> =
            Transformations.switchMap(programSaved, SaveProgramMapper(1, this))
                    .toOneShot()
    /**
     * 事件驱动数据分离，背景素材
     */
    var backgroundMaterialLiveData: MutableLiveData<MaterialVo> = MutableLiveData()
    /**
     * Every MaterialVo assigned through backgroundMaterial is looked up by materialMapper;
     * switchMap drops an earlier lookup once a newer material arrives.
     */
    val backgroundMaterialResult: LiveData<Result<MaterialVo>> =
            Transformations.switchMap(backgroundMaterialLiveData) {
                materialMapper.getMaterialPicture(it)
            }

    /**
     * Starts at 1; the setter notifies BR.currentTab so data-bound views follow the tab change.
     */
    var currentTab = 1
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.currentTab)
        }

    /**
     * Both stay null until loadProgram runs; buildProgram, collectMaterials and uploadSnapshot
     * fail fast through checkNotNull if called earlier.
     */
    var programInfo: ProgramInfoVo? = null
    var pageVo: PageVo? = null

    /**
     * These fields do not notify on change; bound views see the values loadProgram writes only
     * through its closing notifyChange call.
     */
    var programName = ""
    var remark = ""
    /**
     * True only when width is less than height, so a square program counts as landscape.
     */
    var isPortrait = true

    var shareProperty = ShareProperty.PRIVATE
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.shareProperty)
        }

    var pageName = ""

    var playDurationMode = PlayDurationMode.Loop
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.playDurationMode)
        }

    /**
     * 播放次数
     */
    var playCountText = "1"
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.playCountText)
        }

    /**
     * 播放时长
     */
    var playDuration = TimeRange2.fromSeconds(60)
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.playDuration)
        }

    /**
     * 0：背景颜色，1：背景素材
     */
    var sourceType = 0
        /**
         * When this is 1, buildProgram writes backgroundMaterial's id into the page and
         * collectMaterials may queue the background file for upload; with 0 the page background
         * becomes -1.
         */
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.sourceType)
        }
    /**
     * 更多颜色中选择的颜色下标
     */
    var selectedPaletteIndex = -1
    /**
     * Picking any swatch other than the more button resets selectedPaletteIndex to -1, so
     * buildProgram falls back to colorForId. Choosing the more button keeps the index picked from
     * hexColors.
     */
    var selectedColorId = 0
        @Bindable
        get
        set(value) {
            field = value
            if (value != R.id.backgroundColorMore) {
                selectedPaletteIndex = -1
                notifyPropertyChanged(BR.selectedPaletteIndex)
            }
        }

    /**
     * An id of -1 means no server id yet; a locally picked file keeps -1 until uploadMaterials
     * writes the returned id into this same object. Each assignment also starts a picture lookup
     * through backgroundMaterialLiveData.
     */
    var backgroundMaterial = MaterialVo(-1)
        @Bindable
        get
        set(value) {
            field = value
            backgroundMaterialLiveData.value = value
        }

    /**
     * Merges the loaded program info with the edited fields into a Program with exactly one page,
     * stamped APPROVED and with the organization number from configStore.
     */
    private fun buildProgram(): Program {
        val programInfo = checkNotNull(this.programInfo)
        val program = Program(
            programInfo.id,
            programName,
            remark,
            shareProperty,
            ApproveState.APPROVED,
            "",
            null,
            createResolution(programInfo.width, programInfo.height),
            configStore.belongOrgNo,
            NO_DATE)
        val page = checkNotNull(pageVo)
        // A palette index from the more dialog wins, so index 3 takes hexColors[3]. Otherwise a
        // swatch id maps through colorForId. A selection of 0, or the more button with no index,
        // yields null, and the page keeps its existing backgroundColor.
        val bgColor = if (selectedPaletteIndex != -1) {
            ColorPalette.hexColors[selectedPaletteIndex]
        } else {
            if (selectedColorId == R.id.backgroundColorMore || selectedColorId == 0) {
                null
            } else {
                ColorPalette.colorForId(selectedColorId)
            }
        }
        val rgb =
                bgColor?.toRgbColor()?.rgb
                        ?: page.backgroundColor
        // Copying pageVo keeps its windows and other fields. An empty play count falls back to 1:
        // "" gives 1 and "3" gives 3, while text that is not a number makes toInt throw
        // NumberFormatException.
        val it = page.copy(
                pageName = pageName,
                backgroundColor = rgb,
                background = if (sourceType == 1) {
                    // This holds the id uploadMaterials wrote when the background was a local
                    // file; in direct-connect mode it is -1.
                    backgroundMaterial.materialId
                } else {
                    -1
                },
                playDuration = playDuration.toSeconds(),
                playCount = playCountText.ifEmpty { "1" }.toInt(),
                playDurationMode = playDurationMode)
        // The Program is given this single converted page as its page list.
        program.pageList = listOf(it.asPage())
        return program
    }

    /**
     * Mirrors saveProgram but targets programSaved and tags uploads with phase 2, so the Complete
     * event tells the screen which action was in progress.
     */
    fun publishProgram() {
        //如果是按设备直连模式，直接更新界面
        if (configStore.session.serverType == ServerType2.DirectConnect) {
            // In direct-connect mode nothing is uploaded. Every collected item, including a local
            // background, has its id set to -1 before the Program is built, so the page references
            // no server material.
            val materialVoList = collectMaterials()
            /**
             * 直连模式素材并未被上传，素材ID置为-1
             */
            materialVoList.forEach {
                val materialVo = it.first
                materialVo.materialId = -1
            }
            val program = buildProgram()
            programSaved.value = program
            // An id of 0 marks a program not yet created on the server; SaveProgramMapper uses the
            // same test to choose create or modify.
            if (program.id == 0) {
                navigator.trackProgrammeAdd()
            } else {
                navigator.trackProgrammeEdit()
            }
        } else {
            val materialVoList = collectMaterials()
            if (materialVoList.isEmpty()) {
                // 如果没有固定的素材，直接更新界面
                val program = buildProgram()
                programSaved.value = program
                if (program.id == 0) {
                    navigator.trackProgrammeAdd()
                } else {
                    navigator.trackProgrammeEdit()
                }
            } else {
                // 如果有固定的素材，需要先上传素材
                uploadMaterials(materialVoList, 2)
            }
        }
    }

    /**
     * Either builds the Program at once and pushes it into programLiveData, or, in server mode
     * with materials pending, only starts uploadMaterials with phase 1 and builds nothing itself.
     */
    fun saveProgram() {
        //如果是按设备直连模式，直接更新界面
        if (configStore.session.serverType == ServerType2.DirectConnect) {
            val materialVoList = collectMaterials()
            /**
             * 直连模式素材并未被上传，素材ID置为-1
             */
            materialVoList.forEach {
                val materialVo = it.first
                materialVo.materialId = -1
            }
            val program = buildProgram()
            programLiveData.value = program
            if (program.id == 0) {
                navigator.trackProgrammeAdd()
            } else {
                navigator.trackProgrammeEdit()
            }
        } else {
            val materialVoList = collectMaterials()
            if (materialVoList.isEmpty()) {
                // 如果没有固定的素材，直接更新界面
                val program = buildProgram()
                programLiveData.value = program
                if (program.id == 0) {
                    navigator.trackProgrammeAdd()
                } else {
                    navigator.trackProgrammeEdit()
                }
            } else {
                // 如果有固定的素材，需要先上传素材
                uploadMaterials(materialVoList, 1)
            }
        }
    }

    /**
     * Walks every window of the page and pairs each local material with a new Material record and,
     * for files, the File to upload. A null File marks a web item sent as dynamic material. The
     * list also gains the background image when it is a local file not yet uploaded.
     */
    fun collectMaterials(): List<Triple<MaterialVo, Material, File?>> {
        val result = arrayListOf<Triple<MaterialVo, Material, File?>>()
        val page = checkNotNull(pageVo)
        // All names in one call share this timestamp, which uses the 12-hour clock, so 14:05:09
        // gives 020509; buildMaterialName appends fileCounter after it.
        val time = SimpleDateFormat("hhmmss").format(Date())
        page.windows.forEach { window ->
            val materialList = window.windowItem.localMaterialList()
            materialList.forEach { material ->
                when (window.windowItem.materialType) {
                    MaterialType.Dynamic -> {
                        // Among dynamic windows only web items are collected. Their non-null path
                        // string becomes the web content of the DynamicMaterial.
                        if (window.windowItem.dynamicType == DynamicType.Web) {
                            result.add(
                                Triple(
                                    material, Material(
                                        0,
                                        material.materialName,
                                        MaterialType.Dynamic,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        configStore.belongOrgNo,
                                        false,
                                        null,
                                        DynamicMaterial(
                                            DynamicType.Web,
                                            material.materialPath!!)), null))
                        }
                    }
                    MaterialType.Static -> {
                        // Static materials need a non-null path. Their size is read from disk, and
                        // File.length returns 0 for a missing file.
                        val file = File(material.materialPath!!)
                        val staticMaterial: StaticMaterial = when (window.windowItem.staticType) {
                            StaticType.Picture -> StaticMaterial(
                                staticType = StaticType.Picture,
                                picFormat = PicFormat.fromExtension(file.extension),
                                fileSize = file.length())
                            // Documents are always labeled TXT and PDFs PDF, whatever the file's
                            // extension.
                            StaticType.Document -> StaticMaterial(
                                staticType = StaticType.Document,
                                documentFormat = DocumentFormat.TXT,
                                fileSize = file.length())
                            StaticType.Pdf -> StaticMaterial(
                                staticType = StaticType.Pdf,
                                pdfFormat = PdfFormat.PDF,
                                fileSize = file.length())
                            // The video format comes from the lowercased extension, so CLIP.MP4
                            // gives mp4; the duration is copied from the material.
                            StaticType.Video -> StaticMaterial(
                                staticType = StaticType.Video,
                                videoFormat = VideoFormat.from(file.extension.toLowerCase(Locale.ROOT)),
                                fileSize = file.length(),
                                duration = material.duration)
                            // A static window of Web type is uploaded as dynamic web content with
                            // no file. return@forEach skips the static record below for this
                            // material only, and the loop moves on to the next one.
                            StaticType.Web -> {
                                result.add(
                                    Triple(
                                        material, Material(
                                            0,
                                            material.materialName,
                                            MaterialType.Dynamic,
                                            ApproveState.APPROVED,
                                            ShareProperty.PUBLIC,
                                            "",
                                            NO_DATE,
                                            configStore.belongOrgNo,
                                            false,
                                            null,
                                            DynamicMaterial(
                                                DynamicType.Web,
                                                material.materialPath!!)), null))
                                return@forEach
                            }
                            else -> throw IllegalArgumentException("暂不支持${window.windowItem.staticType}类型的素材")
                        }
                        val name = buildMaterialName(file, time)
                        result.add(
                            Triple(material, Material(
                                0,
                                name,
                                MaterialType.Static,
                                ApproveState.APPROVED,
                                ShareProperty.PUBLIC,
                                "",
                                NO_DATE,
                                configStore.belongOrgNo,
                                false,
                                staticMaterial,
                                null), file))
                    }
                    else -> {}
                }
            }
        }
        // The background is queued only when material mode is on, it has no server id yet and it
        // has a local path; it is always described as a picture.
        if (sourceType == 1 && backgroundMaterial.materialId == -1 && backgroundMaterial.materialPath != null) {
            val file = File(backgroundMaterial.materialPath!!)
            val name = buildMaterialName(file, time)
            val staticMaterial = StaticMaterial(
                staticType = StaticType.Picture,
                picFormat = PicFormat.fromExtension(file.extension),
                fileSize = file.length())
            result.add(Triple(backgroundMaterial, Material(
                0,
                name,
                MaterialType.Static,
                ApproveState.APPROVED,
                ShareProperty.PUBLIC,
                "",
                NO_DATE,
                configStore.belongOrgNo,
                false,
                staticMaterial,
                null), file))
        }
        return result
    }

    /**
     * Counts successful uploads in the current run; it is reset when each run starts and reported
     * in every progress event.
     */
    var uploadCounter = AtomicInteger()

    /**
     * Uploads the collected items in list order on GlobalScope, outside the view model's
     * lifecycle. Each returned id is written into its MaterialVo, so a later buildProgram
     * references server ids. A failed item does not stop the loop, and the remaining items are
     * still tried.
     */
    fun uploadMaterials(materials: List<Triple<MaterialVo, Material, File?>>, phase: Int) {
        if (isUploading) return
        isUploading = true
        GlobalScope.launch {
            LogRegistry.d("ProgramDetailViewModel", "uploadMaterial: start")
            uploadCounter.set(0)
            val total = materials.size
            // With three items where the second fails, the success counts reach 1 and then 2, the
            // failure events report 1, and Complete reports 2 of 3 plus the phase, so a count
            // below the total signals a partial upload.
            _uiState.postValue(LoadProgress(LoadProgress.Phase.Start, 0, total))
            materials.forEach { (material, staticMaterial, file) ->
                val result = if (file != null) {
                    // Items that carry a File go up as static uploads by absolute path; items
                    // without one go up as dynamic materials.
                    materialRepository.uploadStaticMaterial(staticMaterial, file.absolutePath)
                } else {
                    materialRepository.uploadDynamicMaterial(staticMaterial)
                }
                when (result) {
                    is Result.Success -> {
                        LogRegistry.d("ProgramDetailViewModel", "uploadMaterial: ${result.value}")
                        material.materialId = result.value
                        val count = uploadCounter.incrementAndGet()
                        _uiState.postValue(LoadProgress(LoadProgress.Phase.Success, count, total))
                    }
                    is Result.Error -> {
                        LogRegistry.d("ProgramDetailViewModel", "uploadMaterial: ${material.materialPath ?: material.materialName}")
                        _uiState.postValue(LoadProgress(LoadProgress.Phase.Failure, uploadCounter.get(), total, error = result))
                        _uiState.postValue(LoadProgress(LoadProgress.Phase.Failure, uploadCounter.get(), total, error = result))
                    }
                }
            }
            LogRegistry.d("ProgramDetailViewModel", "uploadMaterial: Complete")
            // Cleared before Complete is posted, so a handler reacting to Complete can start
            // another upload.
            isUploading = false
            _uiState.postValue(LoadProgress(LoadProgress.Phase.Complete, uploadCounter.get(), total, phase))
        }
    }

    /**
     * Appends the shared timestamp and a running counter to the file's base name, so base
     * "poster", time "020509" and counter 4 give "poster0205094". When the base name encodes to
     * more than 50 GB2312 bytes, only its first 10 characters are kept.
     */
    private fun buildMaterialName(file: File, headerName: String): String {
        val name = file.nameWithoutExtension
        val time = headerName + fileCounter

        // Nothing in this class resets fileCounter, so names stay distinct across saves made with
        // this view model.
        fileCounter += 1
        val buffer = name.toByteArray(charset)
        return if (buffer.size > 50) {
            "${name.substring(0, 10)}${time}"
        } else {
            "$name$time"
        }
    }

    /**
     * Copies the page and program info into the editable fields, replacing missing values with
     * defaults, then calls notifyChange once so every binding refreshes.
     */
    fun loadProgram(pageVo: PageVo, programInfo: ProgramInfoVo) {
        this.pageVo = pageVo
        this.programInfo = programInfo
        this.programName = programInfo.name.orEmpty()
        this.remark = programInfo.remark.orEmpty()
        this.shareProperty = programInfo.shareProperty ?: ShareProperty.PRIVATE
        this.isPortrait = programInfo.width < programInfo.height
        this.pageName = pageVo.pageName.orEmpty()
        // A positive background id selects material mode and stores a MaterialVo holding only that
        // id, which also starts its picture lookup; 0 or a negative id means color mode.
        this.sourceType = if (pageVo.background > 0) {
            backgroundMaterial = MaterialVo(pageVo.background)
            1
        } else {
            0
        }

        // Setting the top eight bits before lookup makes stored colors compare the same way with
        // or without them. The standard swatches are tried first, then the extended hexColors
        // list; if neither contains the color, the selection fields keep their current values.
        val color = pageVo.backgroundColor.or(-0x1000000)
        val index = ColorPalette.palette.indexOf(color)
        if (index != -1) {
            selectedColorId = ColorPalette.backgroundColorIds[index]
            selectedPaletteIndex = -1
        } else {
            val index1 = ColorPalette.hexColors.indexOf(color)
            if (index1 != -1) {
                selectedColorId = R.id.backgroundColorMore
                selectedPaletteIndex = index1
            }
        }

        this.playDurationMode = pageVo.playDurationMode
        val duration = pageVo.playDuration
        // Negative durations clamp to 0 seconds and play counts below 1 become 1, so -5 gives 0
        // seconds and a count of 0 gives "1".
        this.playDuration = TimeRange2.fromSeconds(if (duration < 0) 0 else duration)

        val playCount = pageVo.playCount
        this.playCountText = (if (playCount < 1) 1 else playCount).toString()

        notifyChange()
    }

    /**
     * Every buildMaterialName call in this view model shares this counter.
     */
    var fileCounter = 0
    /**
     * buildMaterialName measures names in this encoding's bytes for its 50-byte limit.
     */
    val charset = Charset.forName("GB2312")

    /** Clears the shared WindowCache once the program is saved, before the screen is left. */
    fun releaseResources() = WindowCache.clear()

    /**
     * Also clears the WindowCache when the view model is destroyed, so cached windows do not
     * outlive the screen.
     */
    override fun onCleared() {
        WindowCache.clear()
    }

    /**
     * Maps each Program to a repository call: id 0 means create and any other id means modify.
     * Both modes used in this class take that same path.
     */
    class SaveProgramMapper constructor(
            private val mode: Int,
            private val viewModel: ProgramDetailViewModel
    ) : Function<Program, LiveData<Resource<Int>>> {
        override fun apply(input: Program): LiveData<Resource<Int>> {
            return when (mode) {
                0, 1 -> {
                    if (input.id == 0) {
                        viewModel.programRepository.createProgramAsync(input)
                    } else {
                        viewModel.programRepository.modifyProgramAsync(input)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
