/*
 * Edits a PDF program. It uses the program already held by the view model, or else the one from
 * the navigation arguments. The program's materials fill a draggable list, and the material count
 * and two duration labels are shown above it. Materials returned under the "PDF_TO_MATERIAL"
 * fragment result go to the same adapter, while the confirm and duration buttons hand this
 * fragment to their click listeners.
 */
package com.hikvision.infopub.ui.program.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.ImageBindingHolder
import app.file.factory.MediaType
import app.di.ScopeMarker
import app.inject.services.DurationClickListener
import app.inject.services.EditPdfClickListener
import app.inject.services.PageDurationClickListener
import app.inject.services.PdfProgramSettingFragmentArgs
import app.inject.services.PdfProgramSettingViewModel
import app.inject.services.MaterialListConsumer
import app.inject.services.PdfSelectionHandler
import app.inject.services.playback.DragCallback
import app.inject.services.playback.MaterialListAdapter
import com.hikvision.focsign.mobile.R
import app.util.setFragmentResultListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.pdf_program_setting_fragment.*

class PdfProgramSettingFragment : Fragment(), ScopeMarker {
    // Must be injected before settingViewModel is first read, since its factory lambda returns
    // this field.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val argsLazy by navArgs<PdfProgramSettingFragmentArgs>()
    // Created on first access and scoped to this fragment, so a program stored on it outlives a
    // recreated view.
    val settingViewModel by viewModels<PdfProgramSettingViewModel> { viewModelFactory }

    private val fragmentHelper = ImageBindingHolder(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Take the program from the arguments unless the view model already holds one.
        val program = settingViewModel.program ?: run {
            // apply returns the argument object itself, so program and settingViewModel.program
            // are the same instance.
            argsLazy.pdfProgramVo.apply {
                settingViewModel.program = this
            }
        }
        val adapter = MaterialListAdapter(
            MediaType.PDF,
            viewLifecycleOwner,
            fragmentHelper,
            null,
            nameRepository = settingViewModel.repository,
            listener = PdfSelectionHandler(this, program)
        )
        // Drag gestures on materialList go through DragCallback, which is given the same adapter
        // the list displays.
        ItemTouchHelper(DragCallback(0x0001, adapter)).attachToRecyclerView(materialList)
        materialList.adapter = adapter
        adapter.setMaterials(program.materialList)
        // The count label starts from the program's initial list size; later sizes must be passed
        // to setMaterialCount.
        setMaterialCount(size = program.materialList.size)
        // Each result posted under this key is handed to MaterialListConsumer together with the
        // adapter.
        setFragmentResultListener("PDF_TO_MATERIAL", MaterialListConsumer(this, adapter))
        confirm.setOnClickListener(
            EditPdfClickListener(
                this, program, panel = adapter
            )
        )
        // Both labels are written once here, in whole seconds.
        duration.text = "${settingViewModel.duration.toSeconds()}s"
        pageDuration.text = "${settingViewModel.pageDuration}s"
        duration.setOnClickListener(DurationClickListener(this))
        pageDuration.setOnClickListener(PageDurationClickListener(this))
        // Confirm starts disabled when the displayed program's material list is empty.
        confirm.isEnabled = program.materialList.isNotEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.pdf_program_setting_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Writes the localized label followed by the count in parentheses, so a size of 3 ends in "
    // (3)".
    fun setMaterialCount(size: Int) {
        windowMaterial.text = "${getString(R.string.kWindowMaterial)} ($size)"
    }
}
