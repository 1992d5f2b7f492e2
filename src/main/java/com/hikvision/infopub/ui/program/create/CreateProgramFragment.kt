/*
 * Holds the new program's settings in CreateProgramViewModel through data binding and two picker
 * popups, then builds the program info and hands it to the template chooser. Each popup opens with
 * the current value checked and writes the picked value back into the view model. The action
 * button asks the view model for the program info and passes a time-based name, which the view
 * model uses when the name is empty.
 */
package com.hikvision.infopub.ui.program.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup
import app.program.create.CreateProgramFragmentDirections
import app.program.create.CreateProgramViewModel
import app.ui.binding.CreateProgramBinding
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.util.AutoClearedValue
import org.joda.time.DateTime

/**
 * First step of a new program: name, orientation, share property and remark; next chooses a
 * template for it.
 */
class CreateProgramFragment : Fragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads it afterwards, and that order is what keeps it
     * set before use.
     */
    private var binding: CreateProgramBinding by AutoClearedValue(this)

    /**
     * Uses the default factory and is scoped to this fragment, so the chosen values outlive a
     * configuration change.
     */
    private val viewModel: CreateProgramViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.create_program_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the view model and a lifecycle owner lets the layout read its values and observe
        // them; without the owner, LiveData-backed bindings would not refresh.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The title text works as the back control.
        binding.titleText.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.secondItem.setOnClickListener {
            // Each item holds the value, its label and whether it is the current choice, so the
            // current orientation shows as checked.
            val items = listOf(
                SingleCheckedPopup.Item(ScreenType.Horizontal, getString(R.string.kLandscape), viewModel.screenType == ScreenType.Horizontal),
                SingleCheckedPopup.Item(ScreenType.Vertical, getString(R.string.kPortrait), viewModel.screenType == ScreenType.Vertical)
            )
            // Only the picked value is stored; the callback's second argument is ignored.
            PopupLauncher.showPickerDialog(requireContext(), getString(R.string.kScreenOrientation), items) { type, _ ->
                viewModel.screenType = type
            }
        }
        binding.thirdItem.setOnClickListener {
            // The same pattern as orientation: the current share property is checked, and the pick
            // replaces it.
            val items = listOf(
                SingleCheckedPopup.Item(ShareProperty.PUBLIC, getString(R.string.kPublic), viewModel.shareProperty == ShareProperty.PUBLIC),
                SingleCheckedPopup.Item(ShareProperty.PRIVATE, getString(R.string.kPrivate), viewModel.shareProperty == ShareProperty.PRIVATE)
            )
            PopupLauncher.showPickerDialog(requireContext(), getString(R.string.kSharedProperty), items) { property, _ ->
                viewModel.shareProperty = property
            }
        }
        binding.actionButton.setOnClickListener {
            // An empty name becomes one made of the creation time, e.g. 20240102_130405.
            val programInfo = viewModel.createProgramInfo(DateTime.now().toString("yyyyMMdd_HHmmss"))
            // ChooseTemplateFragment reads this argument to choose between portrait and landscape
            // templates.
            NavHostFragment.findNavController(this)
                .navigate(CreateProgramFragmentDirections.toChooseTemplate(programInfo))
        }
    }
}
