/*
 * Edits an existing release plan. The fragment-scoped EditReleasePlanViewModel starts loading the
 * plan named by the navigation planId in onCreate. Once the view exists, the same ViewModel is
 * bound to the layout, and its planDetail, createdPlan and toast streams are observed. An
 * activity-scoped SearchViewModel is shared with the save observer and all four click listeners,
 * and any terminal ids it holds are copied into the plan. One time-picker sheet, built from the
 * bound layout, is handed to the two time listeners and gets the back key first.
 */
package com.hikvision.ralrato.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.binding.BaseTimePlanBinding
import app.di.ScopeMarker
import app.main.SearchViewModel
import app.main.plan.EditReleasePlanFragmentArgs
import app.plan.release.EditReleasePlanViewModel
import app.plan.release.EffectTimeClickListener
import app.plan.release.PlanResultObserver
import app.main.plan.RefreshClickListener
import app.plan.release.ReleaseTimeClickListener
import app.plan.release.SaveStateObserver
import app.plan.release.TerminalSelectClickListener
import app.util.loadingDialog
import app.dialog.TimePickerSheet
import app.dialog.SingleCheckedListener
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import javax.inject.Inject

class EditReleasePlanFragment :
    Fragment(), ScopeMarker,
    SingleCheckedListener {

    private val navArgs: EditReleasePlanFragmentArgs by navArgs()

    /**
     * Must be set before onCreate, which reads it to build the first ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding by  AutoClearedValue<BaseTimePlanBinding>(this)


    /**
     * Index 0 passes true to checkScheduleNameVisible and every other index passes false; item and
     * tag are ignored. If the binding has no view model yet, nothing happens.
     */
    override fun onItemSelected(which: Int, item: String, tag: Int) {
        binding.viewModel?.checkScheduleNameVisible(which == 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadPlanDetail runs each time this fragment instance is created. Because the ViewModel
        // outlives configuration changes, a recreated fragment asks the retained ViewModel to load
        // again.
        ViewModelProvider(
            this@EditReleasePlanFragment,
            viewModelFactory,
        ).get(EditReleasePlanViewModel::class.java).apply {
            loadPlanDetail(navArgs.planId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment container adds the returned root itself.
        val viewDataBinding = DataBindingUtil.inflate<BaseTimePlanBinding>(
            inflater,
            R.layout.fragment_edit_release_plan,
            container,
            false
        )
        binding = viewDataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Same owner and class as in onCreate, so the provider returns the instance already
        // loading the plan, and planDetail below receives that load.
        val viewModel =
            ViewModelProvider(
                this@EditReleasePlanFragment,
                viewModelFactory
            ).get(EditReleasePlanViewModel::class.java)
        binding.setViewModel(viewModel)

        // Scoped to the activity, so its state outlives this fragment and is shared with any
        // fragment of that activity that requests it through the same factory.
        val activityScopedViewModel =
            ViewModelProvider(
                requireActivity(),
                viewModelFactory
            ).get(SearchViewModel::class.java)

        // Both observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // even if the fragment remains.
        viewModel.planDetail.observe(viewLifecycleOwner, PlanResultObserver(this, viewModel))
        viewModel.createdPlan.observe(
            viewLifecycleOwner,
            SaveStateObserver(
                this,
                loadingDialog(),
                activityScopedViewModel,
            )
        )
        // when there is a selected terminal list behind, keep it
        activityScopedViewModel.takeSelectedIds()?.let {
            viewModel.setTerminalList(it)
        }

        // Each emitted toast value is shown as-is; nothing filters repeats.
        viewModel.toast.observe(viewLifecycleOwner, Observer { ToastUtils.show(it) })

        binding.apply {
            // One sheet over bottomSheetView and dimView serves both time listeners, so they share
            // its open or closed state.
            val wheelPanel =
                TimePickerSheet(bottomSheetView, dimView)
            // lets the back key close the time picker first
            requireActivity().onBackPressedDispatcher.addCallback(
                this@EditReleasePlanFragment,
                wheelPanel.lifecycleEvent
            )

            // Every listener gets this fragment and both view models; only the two time listeners
            // also receive the shared wheelPanel.
            repeatItem.setOnClickListener(RefreshClickListener(
                this@EditReleasePlanFragment, viewModel, activityScopedViewModel
            ))
            titleView.setOnClickListener(EffectTimeClickListener(
                wheelPanel, this@EditReleasePlanFragment, viewModel, activityScopedViewModel
            ))
            endTimeItem.setOnClickListener(ReleaseTimeClickListener(
                wheelPanel, this@EditReleasePlanFragment, viewModel, activityScopedViewModel
            ))
            startTimeItem.setOnClickListener(TerminalSelectClickListener(
                this@EditReleasePlanFragment, viewModel, activityScopedViewModel
            ))
        }
    }
}
