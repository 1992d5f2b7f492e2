/*
 * Edits the contents of one program page. It loads the page from a saved program, a template or
 * navigation arguments, shows it in a page view, and opens a type-specific material editor when a
 * window is tapped. Results from those editors come back through keyed listeners and update the
 * view model, whose page LiveData drives the view. Saving renders the page into a JPEG thumbnail,
 * copies the program info with that path and navigates on. onCreate seeds the view model before
 * onActivityCreated wires observers and listeners to it.
 */
package com.hikvision.infopub.ui.program.editprogram

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.ScopeMarker
import app.program.edit.EditProgramViewModel2
import app.program.edit.PageViewObserver
import app.program.edit.ProgramContentFragmentArgs
import app.program.edit.ProgramFragmentDirections
import app.program.edit.WindowClickHandler
import app.program.edit.WindowImageLoader
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.ProgramContentFragmentBinding
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import com.hikvision.ralrato.obj.vo.program.WindowVo
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.program.ProgramPageView
import kotlinx.android.synthetic.main.program_content_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.core.Logger
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class ProgramContentFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs by navArgs<ProgramContentFragmentArgs>()

    /**
     * Created lazily on first access, which happens in onCreate, so viewModelFactory must already
     * be injected by then or the lateinit read throws.
     */
    internal val viewModel by viewModels<EditProgramViewModel2> { viewModelFactory }

    private var binding by AutoClearedValue<ProgramContentFragmentBinding>(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each block handles the result delivered under its key. Text and picture results replace
        // the whole window payload through updateWindowVo, while video, PDF and web results go to
        // updateWindowMaterialList.
        registerFragmentGoBack(this, "EDIT_TO_SIMPLE_TEXT") {
            viewModel.updateWindowVo(it)
        }
        registerFragmentGoBack(this, "EDIT_TO_TXT") {
            viewModel.updateWindowVo(it)
        }
        registerFragmentGoBack(this, "EDIT_TO_VIDEO") {
            viewModel.updateWindowMaterialList(it)
            // The audio count is kept on the view model so that openMaterialEditor can put it back
            // into the video payload the next time the video editor opens.
            viewModel.turnOnAudioCount = it.turnOnAudioCount
        }
        registerFragmentGoBack(this, "EDIT_TO_PICTURE") {
            // The cast throws ClassCastException if the result under this key is not a
            // PicturesProgramVo.
            viewModel.updateWindowVo(it as PicturesProgramVo)
        }
        registerFragmentGoBack(this, "EDIT_TO_PDF") {
            viewModel.updateWindowMaterialList(it)
        }
        registerFragmentGoBack(this, "EDIT_TO_WEB") {
            viewModel.updateWindowMaterialList(it)
        }

        // pageLiveData holds a pair; its second element is the page value handed on when saving.
        viewModel.pageLiveData.observe(viewLifecycleOwner, PageViewObserver(this))

        // pageView comes from the synthetic import and is looked up in this fragment's view, so it
        // is only reachable after onCreateView has returned.
        pageView.setPictureProvider(WindowImageLoader(this))
        pageView.setOnWindowClickListener(WindowClickHandler(this))
        binding.setViewModel(viewModel)

        // Does nothing while pageLiveData has no value yet, so an early tap neither saves nor
        // navigates.
        binding.saveButton.setOnClickListener {
            viewModel.pageLiveData.value?.let {
                lifecycleScope.launch {
                    // The thumbnail is drawn and written on the main thread, where the page view
                    // is laid out; navigation follows afterwards.
                    val imagePath = withContext(Dispatchers.Main) {
                        saveThumbnail()
                    }

                    val pageVo = it.second
                    // requireNotNull throws IllegalStateException if programInfo was never set.
                    // The copy carries the thumbnail path as programSnapshot and leaves
                    // viewModel.programInfo itself unchanged.
                    val programInfo = requireNotNull(viewModel.programInfo).copy(programSnapshot = imagePath)
                    val direction = ProgramFragmentDirections.actionToPageProperty(pageVo, programInfo)
                    // The editor names the screen a page belongs to; a program made on the create
                    // screen has none and is saved on the program detail screen (same arguments).
                    if (programInfo.screenType.isNullOrEmpty()) {
                        findNavController().navigate(R.id.action_programContentFragment_to_programDetailFragment, direction.arguments)
                    } else {
                        findNavController().navigate(direction)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks an absent argument, and the checks run in order. For example, programId -1 with
        // templateId 5 builds the page from template 5, and only when both are -1 is the page
        // taken from the arguments.
        if (navArgs.programId != -1) {
            viewModel.loadProgram(navArgs.programId)
        } else if (navArgs.templateId != -1) {
            viewModel.programInfo = navArgs.newProgramInfo
            viewModel.initPageFromTemplate(navArgs.templateId)
        } else {
            viewModel.programInfo = navArgs.newProgramInfo
            viewModel.applyPage(navArgs.page)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.program_content_fragment, container, false)
        return binding.rootLayout
    }

    /**
     * For each window type, an existing payload of the matching class is reused. Otherwise a
     * default one with an empty material list is built and stored on the window through
     * updateWindowItem before navigating. An empty material list leads to material selection, and
     * a non-empty one leads to that type's settings screen.
     */
    fun openMaterialEditor(type: StaticType, vo: WindowVo, existPayload: Any?) {
        val direction1: NavDirections = when (type) {

            StaticType.Picture -> {
                val pictureProgramVo = existPayload as? PicturesProgramVo
                    ?: PicturesProgramVo(
                        vo.id,
                        listOf(),
                        10,
                        switchType = PlayItemSwitchEffect.None,
                        durationType = DurationType.SelfDefine
                    ).also {

                        viewModel.updateWindowItem(vo.id, it)
                    }

                // A new default always has an empty list and goes to selection. An existing
                // payload holding, say, three pictures goes straight to the picture settings.
                if (pictureProgramVo.materialList.isEmpty()) {
                    ProgramFragmentDirections.actionToSelectMaterial(
                        StaticType.Picture,
                        pictures = pictureProgramVo,
                        fromProgram = true
                    )
                } else {
                    ProgramFragmentDirections.actionToPictureSetting(
                        pictureProgramVo
                    )
                }
            }
            StaticType.Video -> {

                val videoProgramVo =
                    existPayload as? VideosProgramVo ?: VideosProgramVo(
                        vo.id,
                        listOf(),
                        false,
                        durationType = DurationType.MaterialTime,
                        0
                    ).also {
                        viewModel.updateWindowItem(vo.id, it)
                    }
                // Copied in from the view model so that the video settings see the count last
                // returned under "EDIT_TO_VIDEO".
                videoProgramVo.turnOnAudioCount = viewModel.turnOnAudioCount

                Logger.d("ProgramContentFragment", "jumpToTargetFragment: $videoProgramVo")

                if (videoProgramVo.materialList.isEmpty()) {
                    ProgramFragmentDirections.actionToSelectMaterial(
                        StaticType.Video,
                        videos = videoProgramVo,
                        fromProgram = true
                    )
                } else {
                    ProgramFragmentDirections.actionToVideoSetting(
                        videoProgramVo
                    )
                }

            }
            StaticType.Document -> {
                val materialList =
                    existPayload as? TxtProgramVo ?: TxtProgramVo(
                        vo.id, listOf()
                    ).also {

                        viewModel.updateWindowItem(vo.id, it)
                    }

                if (materialList.materialList.isEmpty()) {
                    ProgramFragmentDirections.actionToSelectMaterial(
                        StaticType.Document,
                        txt = materialList,
                        fromProgram = true
                    )
                } else {
                    ProgramFragmentDirections.actionToTxtSetting(
                        materialList
                    )
                }
            }
            StaticType.Pdf -> {
                val vo1 = existPayload as? PDFProgramVo ?: PDFProgramVo(
                    windowId = vo.id,
                    materialList = listOf(),
                    60,
                    10,
                    DurationType.SelfDefine
                ).also {
                    viewModel.updateWindowItem(vo.id, it)
                }

                if (vo1.materialList.isEmpty()) {
                    ProgramFragmentDirections.actionToSelectMaterial(
                        StaticType.Pdf,
                        pdf = vo1,
                        fromProgram = true
                    )
                } else {
                    ProgramFragmentDirections.actionToPdfSetting(vo1)
                }
            }
            StaticType.Web -> {
                val vo1 = existPayload as? WebProgramVo ?: WebProgramVo(
                    windowId = vo.id,
                    listOf(),
                    60
                ).also {
                    viewModel.updateWindowItem(vo.id, it)
                }
                if (vo1.materialList.isEmpty()) {

                    ProgramFragmentDirections.actionToSelectMaterial(
                        StaticType.Web,
                        web = vo1,
                        fromProgram = true
                    )
                } else {

                    ProgramFragmentDirections.actionToWebSetting(vo1)
                }
            }
            // Simple text has no material selection step, so it always opens the text settings,
            // with an empty string when the window had no payload.
            StaticType.Doc -> {
                val vo1 = existPayload as? SimpleTextProgramVo
                    ?: SimpleTextProgramVo(vo.id, "").also {
                        viewModel.updateWindowItem(vo.id, it)
                    }
                ProgramFragmentDirections.actionToSimpleTextSetting(vo1)
            }
            else -> {
                // Every other type is cast to a picture payload, which throws if existPayload is
                // null or of another class.
                ProgramFragmentDirections.actionToPictureSetting(
                    existPayload as PicturesProgramVo
                )
            }
        }

        // All branches only choose a destination; this single call performs the navigation.
        findNavController().navigate(direction1)
    }

    // Renders the page preview into a JPEG file in the cache directory and returns its path.
    private fun saveThumbnail(): String {

        // The bitmap takes the view's measured size, so the view must have been measured. A width
        // or height of 0 makes createBitmap throw IllegalArgumentException.
        val pageView: ProgramPageView = this.pageView
        val bitmap =
            Bitmap.createBitmap(
                pageView.measuredWidth, pageView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas1 = Canvas(bitmap)
        pageView.draw(canvas1)
        // The directory and file name come from the view model. FileOutputStream truncates any
        // existing file with that name, so a later save replaces the earlier image.
        val existFile = File(viewModel.cacheDir, viewModel.tempImageName)
        // use closes the stream even if compress throws. The result of compress is only logged,
        // and the path is returned whether or not it succeeded.
        FileOutputStream(existFile).use { fos ->
            val compressJpg = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            Logger.d("ProgramContentFragment", "bitmapToJpg: $compressJpg")
        }
        return existFile.absolutePath
    }

    companion object {
        @JvmStatic
        fun viewModelFrom(fragment: ProgramContentFragment): EditProgramViewModel2 = fragment.viewModel
    }
}
