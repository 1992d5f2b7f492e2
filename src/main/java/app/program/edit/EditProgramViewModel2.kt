/*
 * Holds the editing state of one program page: its windows keyed by id, the program header, a
 * count of windows with background audio and a flag for whether every window has material. A page
 * enters through loadProgram, initPageFromTemplate or applyPage. All three end in initPage2, which
 * rebuilds windowVos and publishes the page with its orientation on pageLiveData. Window edits go
 * through updateWindowItem, which swaps a window's item and recomputes hasMaterials.
 */
package app.program.edit

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ObservableViewModel
import app.common.data.Result
import app.common.data.template.ProgramRepository
import app.data.picture.MaterialPictureStore
import app.dispatch.UserRepository
import app.ralrato.api.ServerRouter
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.program.requireResolution
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.obj.vo.program.MultiPicturesVo
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import com.hikvision.ralrato.obj.vo.program.UndefinedVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WindowItem
import com.hikvision.ralrato.obj.vo.program.WindowVo
import com.hikvision.ralrato.obj.vo.program.asPage
import com.hikvision.ralrato.obj.vo.program.asVo
import kotlinx.coroutines.launch
import log.core.LogRegistry
import java.io.File

class EditProgramViewModel2(
    val cacheDir: File,
    private val templateRepository: ProgramRepository,
    val programRepository: MaterialPictureStore,
    private val connectionSettings: UserRepository
) : ObservableViewModel() {
    /**
     * A linked map keeps windows in the order the page lists them, so pageVo.windows and every
     * iteration follow that order.
     */
    val windowVos: MutableMap<Int, WindowVo> = linkedMapOf()
    private val _pageLiveData: MutableLiveData<Pair<Boolean, PageVo>> = MutableLiveData()
    val pageLiveData: LiveData<Pair<Boolean, PageVo>>
        get() = _pageLiveData
    var programInfo: ProgramInfoVo? = null
    /**
     * Example: programType doubleSide with screenType outSide gives outSide_program_temp.jpg. A
     * program that is not double-sided, or a missing programInfo, gives program_temp.jpg.
     */
    val tempImageName: String
        get() {
            val info = programInfo
            return if (info != null && "doubleSide" == info.programType) {
                if ("outSide" == info.screenType) {
                    "outSide_program_temp.jpg"
                } else {
                    "inSide_program_temp.jpg"
                }
            } else {
                "program_temp.jpg"
            }
        }

    /**
     * 开启背景音乐的窗口数
     */
    var turnOnAudioCount: Int = 0

    fun <T : WindowItem> getWindowItem2(window: Int): T {
        @Suppress("UNCHECKED_CAST")
        return windowVos[window]?.windowItem as T
    }

    fun loadProgram(programId: Int) {
        viewModelScope.launch {
            // Only a Success result is handled; any other result leaves programInfo and the page
            // unchanged.
            val programResult = templateRepository.getProgram2(programId)
            if (programResult is Result.Success) {
                programResult.value.let { program ->
                    val (width, height) = requireResolution(program.resolution)

                    // Maps the server's screenType: first becomes outSide, second becomes inSide,
                    // and anything else becomes normal. isInsideMode and tempImageName test these
                    // mapped values.
                    val screenSide = when (program.screenType) {
                        "first" -> {
                            "outSide"
                        }
                        "second" -> {
                            "inSide"
                        }
                        else -> {
                            "normal"
                        }
                    }
                    programInfo = ProgramInfoVo(
                        name = program.programName,
                        width = width,
                        height = height,
                        shareProperty = program.shareProperty,
                        remark = program.programRemarks,
                        id = program.id,
                        programType = program.programType,
                        screenType = screenSide
                    )
                    // The page is vertical when height exceeds width, so 1080x1920 is vertical and
                    // a square screen is not. Only the first page is shown, and an empty page list
                    // throws NoSuchElementException.
                    initPage2(height > width, program.pageList.first())
                }
            }
        }
    }

    fun initPageFromTemplate(templateId: Int) {
        // The template must already be in the repository's cache, otherwise error() throws
        // IllegalStateException. A null pageTemplate throws NullPointerException.
        val template = templateRepository.templateCache[templateId]
            ?: error(" must call getTemplateList first $templateId")

        initPage2(template.screenType == ScreenType.Vertical, template.pageTemplate!!)
    }

    fun initPage2(isVertical: Boolean, page: Page) {
        LogRegistry.Logger.d(
            "EditProgramViewModel",
            "initPage() called with: isVertical = [ $isVertical ], page = [ ${page.hashCode()} ]"
        )
        val pageVo = page.asVo()
        windowVos.clear()
        turnOnAudioCount = 0
        // If two windows share an id, only the later one stays in the map, yet both still count
        // toward turnOnAudioCount when their audio is on.
        page.windowList.orEmpty().forEach { window ->
            windowVos[window.id] = window.asVo()
            if (window.isAudioEnabled == true) {
                turnOnAudioCount++
            }
        }
        pageVo.windows = windowVos.values.toList()
        _pageLiveData.value = Pair(isVertical, pageVo)
        updateHasMaterials()
    }

    val hasMaterials = ObservableBoolean(false)

    fun updateHasMaterials() {
        // all() over an empty map is true, so a page without windows counts as having materials.
        // An UndefinedVo, or a picture window with an empty material list, makes the flag false.
        hasMaterials.set(windowVos.values.all {
            it.windowItem.let { item ->
                when (item) {
                    is UndefinedVo -> false
                    is MultiPicturesVo -> item.materialList.isNotEmpty()
                    else -> true
                }
            }
        })
    }

    fun updateWindowItem(window: Int, parcelable: WindowItem) {
        LogRegistry.Logger.d(
            "EditProgramViewModel",
            "updateVo() called with: window = [ $window ], parcelable = [ $parcelable ]"
        )
        // 获取开启背景音乐的窗口数
        if (parcelable is VideosProgramVo) {
            // Only a video item that has material changes turnOnAudioCount, and it replaces the
            // count with the item's own count rather than adding to it. Other item types leave the
            // count alone.
            if (parcelable.materialList.isNotEmpty()) {
                turnOnAudioCount = parcelable.turnOnAudioCount
            }
        }
        // An unknown window id is ignored, but hasMaterials is still recomputed.
        windowVos[window]?.windowItem = parcelable
        updateHasMaterials()
    }

    /**
     * Read once when the view model is created; later changes to the session do not update it.
     */
    val directConnect =
        connectionSettings.session.serverType == ServerRouter.ServerType.DirectConnect

    fun applyPage(it: PageVo?) {
        val page = checkNotNull(it).asPage()
        // Here orientation comes from programInfo. With no programInfo both sides are 0, so the
        // page is treated as horizontal.
        initPage2((programInfo?.height ?: 0) > (programInfo?.width ?: 0), page)
    }

    fun hasPdfWindow(): Boolean {
        return windowVos.values.any { it.windowItem is PDFProgramVo }
    }

    fun hasVideoWindow(): Boolean {
        return windowVos.values.any { it.windowItem is VideosProgramVo }
    }

    // Names the page canvas, its listeners and the setting screens' results use.
    /** Direct-connect materials are local files whose path is known; others are fetched. */
    val isMaterialListReady get() = directConnect
    val isInsideMode get() = programInfo?.screenType == "inSide"
    val insideProgramId get() = programInfo?.id ?: -1
    /** One PDF window per page. */
    val isPdfLimitReached get() = hasPdfWindow()
    fun findWindowItem(window: Int): WindowItem? = windowVos[window]?.windowItem
    fun updateWindow(window: Int, item: WindowItem) = updateWindowItem(window, item)
    fun updateWindowVo(item: WindowItem) = updateWindowItem(item.windowId, item)
    fun updateWindowMaterialList(item: WindowItem) = updateWindowItem(item.windowId, item)
}
