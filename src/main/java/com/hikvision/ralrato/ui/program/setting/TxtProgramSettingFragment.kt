/*
 * Sets up the text-program settings screen: onCreate binds the program from the navigation
 * arguments into a fragment-scoped view model, and once the view exists the material list, colour
 * controls, play-time control and confirm button are wired to listener objects. Each colour
 * control gets one IntRef that both its touch and its click listener receive, so a value written
 * through one is read by the other. Materials are shown by a MaterialListAdapter with an
 * ItemTouchHelper drag callback, and materials picked elsewhere come back through the
 * "TXT_TO_MATERIAL" fragment result. The companion's static accessors let code outside the class
 * reach the private view model, binding and count label.
 */
package com.hikvision.ralrato.ui.program.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import com.hikvision.focsign.mobile.R
import app.ui.binding.TxtProgramSettingFragmentBinding
import com.hikvision.ralrato.util.AutoClearedValue
import app.base.ImageBindingHolder
import app.file.factory.MediaType
import app.di.ScopeMarker
import app.inject.services.TxtBackgroundColorClickListener
import app.inject.services.TxtEditClickListener
import app.inject.services.TxtMaterialClickListener
import app.inject.services.TxtMaterialSelectionListener
import app.inject.services.TxtMaterialsLoadedCallback
import app.inject.services.TxtProgramSettingFragmentArgs
import app.inject.services.TxtProgramSettingViewModel
import app.inject.services.TxtTextColorClickListener
import app.inject.services.playback.DragCallback
import app.inject.services.playback.MaterialListAdapter
import app.util.setFragmentResultListener
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import unnamed.TxtSettingTouchListener
import kotlinx.android.synthetic.main.txt_program_setting_fragment.*

class TxtProgramSettingFragment : Fragment(), ScopeMarker {
    // Must be injected before sharedViewModel is first read in onCreate, because the viewModels
    // lambda reads this factory when the view model is first created.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Assigned in onCreateView, so anything that reads it, including showMaterialCount, must run
    // after that.
    private var binding by AutoClearedValue<TxtProgramSettingFragmentBinding>(this)

    // Created lazily on first access with the injected factory and scoped to this fragment.
    private val sharedViewModel by viewModels<TxtProgramSettingViewModel>() { viewModelFactory }

    private val materialPicker = ImageBindingHolder(this)

    // Holds the navigation arguments; its txtProgramVo is the program as handed to this screen.
    private val programViewModel by navArgs<TxtProgramSettingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel.bindTxtProgram(programViewModel.txtProgramVo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = TxtProgramSettingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shared holders for the colour values, updated by the colour listeners
        val textColor = Ref.IntRef()
        // Seeded from the view model, so colours already chosen carry over into a newly created
        // view.
        textColor.element = sharedViewModel.textColorMore
        val backgroundColor = Ref.IntRef()
        backgroundColor.element = sharedViewModel.backgroundColor

        // Touch and click listeners of the same control are given the same IntRef instance.
        textColorMore.setOnTouchListener(TxtSettingTouchListener(0, this, textColor))
        backgroundColorMore.setOnTouchListener(TxtSettingTouchListener(1, this, backgroundColor))

        backgroundColorMore.setOnClickListener(TxtBackgroundColorClickListener(this, backgroundColor))
        textColorMore.setOnClickListener(TxtTextColorClickListener(this, textColor))

        playTime.setOnClickListener(TxtMaterialClickListener(this))
        // An existing program in the view model wins; only when it is null is the argument's
        // program used and stored back, so later reads of sharedViewModel.txtProgramVo return this
        // same object.
        val txtVo = sharedViewModel.txtProgramVo ?: programViewModel.txtProgramVo.also { sharedViewModel.txtProgramVo = it }
        // RecyclerView
        val adapter = MaterialListAdapter(MediaType.Txt, viewLifecycleOwner, materialPicker, null,
            sharedViewModel.host, TxtMaterialSelectionListener(this, txtVo))
        // Only the UP flag is passed as drag direction; the same adapter is attached to the list
        // below.
        ItemTouchHelper(DragCallback(ItemTouchHelper.UP, adapter)).attachToRecyclerView(materialList)
        materialList.adapter = adapter
        adapter.setMaterials(txtVo.materialList)
        // With three materials the label reads the kWindowMaterial string followed by " (3)".
        showMaterialCount(txtVo.materialList.size)
        // The callback gets the adapter so returned materials can update the displayed list.
        setFragmentResultListener("TXT_TO_MATERIAL", TxtMaterialsLoadedCallback(this, adapter))
        confirm.setOnClickListener(TxtEditClickListener(this, adapter))
        binding.setViewModel(sharedViewModel)
        // Confirm starts disabled when the displayed program's material list is empty.
        confirm.isEnabled = txtVo.materialList.isNotEmpty()
    }

    // Builds the label from the string resource plus the count in parentheses.
    private fun showMaterialCount(size: Int) {
        binding.unitText.text = "${getString(R.string.kWindowMaterial)} ($size)"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getViewModelOf(fragment: TxtProgramSettingFragment): TxtProgramSettingViewModel = fragment.sharedViewModel

        @JvmStatic
        fun viewModelFrom(fragment: TxtProgramSettingFragment): TxtProgramSettingViewModel = fragment.sharedViewModel

        @JvmStatic
        fun bindingOf(fragment: TxtProgramSettingFragment) = fragment.binding

        @JvmStatic
        fun showMaterialCountOf(fragment: TxtProgramSettingFragment, size: Int) = fragment.showMaterialCount(size)
    }
}
