/*
 * Shows a form for adding a switch-time span. onCreate passes the span, the span list and the
 * volume-plan flag from the navigation arguments into the view model. onCreateView inflates the
 * binding. onActivityCreated binds the view model and gives the start-time, end-time, save and
 * volume items click listeners, each built with this fragment.
 */
package com.hikvision.ralrato.ui.terminal.directconnect.timeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.binding.AddSwitchTimeBinding
import app.di.Injectable
import app.di.factory.AddEndTimeListener
import app.di.factory.AddStartTimeListener
import app.di.factory.AddSwitchTimeFragmentArgs
import app.di.factory.SaveSwitchTimeListener
import app.di.factory.SwitchTimeViewModel
import app.di.factory.VolumeClickListener
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.DragFrameLayout
import javax.inject.Inject

class AddSwitchTimeFragment: Fragment(),Injectable {
    /**
     * Created in onActivityCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var dragFrameLayout:DragFrameLayout

    @Inject
    internal lateinit var viewModelFactory : ViewModelProvider.Factory

    private val navArgs: AddSwitchTimeFragmentArgs by navArgs()

    private var binding by AutoClearedValue<AddSwitchTimeBinding>(this)

    /**
     * Built with the injected factory on first access in onCreate, so injection must happen before
     * that.
     */
    val viewModel by viewModels<SwitchTimeViewModel>{
        viewModelFactory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        dragFrameLayout= DragFrameLayout(requireContext())
        binding.planItem.setOnClickListener(AddStartTimeListener(this))
        binding.timeItem.setOnClickListener(AddEndTimeListener(this))
        binding.confirmButton.setOnClickListener(SaveSwitchTimeListener(this))
        binding.switchItem.setOnClickListener(VolumeClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toMutableList hands the view model a new mutable list instead of the navigation argument
        // itself.
        viewModel.bindSpan(navArgs.switchSpan,navArgs.switchSpanList.toMutableList(),navArgs.isVolumePlan)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view.
        binding = AddSwitchTimeBinding.inflate(inflater, container, false)
        return binding.root
    }
}
