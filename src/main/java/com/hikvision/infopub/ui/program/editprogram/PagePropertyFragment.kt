package com.hikvision.infopub.ui.program.editprogram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ImageBindingHolder
import app.di.ScopeMarker
import app.program.edit.PagePropertyFragmentArgs
import app.program.edit.PagePropertyFragmentDirections
import app.program.edit.PagePropertyViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentPagePropertyBinding
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject

class PagePropertyFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<PagePropertyViewModel> { viewModelFactory }

    private var binding by AutoClearedValue<FragmentPagePropertyBinding>(this)

    private val navArgs: PagePropertyFragmentArgs by navArgs()

    private val dataBindingComponent = ImageBindingHolder(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Receives the materials picked on the material screen. The key must match the one that
        // screen returns its result under.
        registerFragmentGoBack(this, "PROGRAM_DETAIL_TO_MATERIAL") { materialList ->

            viewModel.setupSelectedMaterial(materialList)
        }

        binding.infoItem.setOnClickListener {
            findNavController().navigate(PagePropertyFragmentDirections.actionBackgroundConfig())
        }

        binding.iconView.setOnClickListener {
            // Wraps the current play time as a self-defined duration item for the play-list type
            // screen.
            val itemDto = viewModel.int2ItemDto(viewModel.playTime, DurationType.SelfDefine, false)

            findNavController().navigate(
                PagePropertyFragmentDirections.actionPlayListType(
                    false, itemDto
                )
            )
        }

        binding.confirmButton.setOnClickListener {
            // The page is updated before the screen is popped.
            viewModel.updatePage()
            requireActivity().onBackPressed()
        }

        // Read once here. Both listeners below compare against and pass this value, not later
        // changes to checkedColorId.
        var picked = viewModel.checkedColorId

        // A tap on the first radio when it is already the picked one consumes ACTION_DOWN, so no
        // click follows. The picker opens only if its text is empty.
        binding.firstRadio.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (picked == R.id.first_radio) {
                    view as CompoundButton
                    if (view.text.isEmpty()) {
                        findNavController().navigate(
                            PagePropertyFragmentDirections.actionToColorPicker(picked)
                        )
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Reached only when the touch listener did not consume the event, i.e. the first radio was
        // not the picked one.
        binding.firstRadio.setOnClickListener { view ->
            view as CompoundButton
            if (view.text.isEmpty()) {
                findNavController().navigate(
                    PagePropertyFragmentDirections.actionToColorPicker(picked)
                )
            }
        }

        // The lifecycle owner lets LiveData used in the layout refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded in onCreate rather than with the view, so it runs once per fragment instance and
        // not on each view recreation.
        viewModel.loadPage(navArgs.page)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with ImageBindingHolder as the binding component, which the layout's bindings
        // then use.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_page_property,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    companion object {
        @JvmStatic
        fun viewModelFrom(fragment: PagePropertyFragment): PagePropertyViewModel = fragment.viewModel
    }
}
