/*
 * Lists items through ReleasePlanAdapter with sticky headers and keeps a bottom sheet of selected
 * items, all driven by ReleasePlanMultiViewModel. onCreateView inflates the binding and wires the
 * bottom sheet. onActivityCreated, which the fragment lifecycle calls later, binds the model,
 * builds both adapters and subscribes observers to the view model's LiveData under
 * viewLifecycleOwner, so they stop with the view. The sheet's state callback and touch listener
 * share one mutable settling flag. Outside helpers reach the view model through getViewModelOf.
 */
package com.hikvision.infopub.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.decor.StickyHeaderDecoration
import app.di.ScopeMarker
import app.error.ErrorMapper
import app.plan.release.BottomSheetHideTouchListener
import app.plan.release.ReleasePlanClickListener
import app.plan.release.ReleasePlanMultiViewModel
import app.plan.release.ReleaseSheetClickListener
import app.plan.release.SelectedItemClickListener
import app.plan.release.SheetStateCallback
import app.plan.release.ViewModelStateObserver
import app.provider.release.task.ReleasePlanAdapter
import app.state.SelectedTerminalAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentReleasePlanMultiBinding
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import app.util.loadingDialog
import app.util.obtainSearchViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import log.once.OneShot
import unnamed.ReleasePlanMultiObserver

class ReleasePlanMultiFragment : Fragment(), ScopeMarker {
    /**
     * Assigned in onCreateView, so it must not be read before that method has run.
     */
    var binding by AutoClearedValue<FragmentReleasePlanMultiBinding>(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily with the injected factory, so viewModelFactory has to be injected before the
     * first read, which happens in onActivityCreated.
     */
    val viewModel: ReleasePlanMultiViewModel by viewModels { viewModelFactory }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent's plan search is handed to applySearch below, and only after that is refresh
        // requested.
        val parentViewModel = obtainSearchViewModel(this)
        binding.setModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val mRelease = ReleasePlanAdapter(ReleasePlanClickListener(this))
        binding.recyclerView.adapter = mRelease
        // The decoration starts with an empty header list and is handed to the selectedItems
        // observer together with the adapter.
        val headerDecoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.recyclerView.addItemDecoration(headerDecoration)


        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view registers fresh ones rather than duplicates.
        viewModel.selectedItems.observe(viewLifecycleOwner,
                ViewModelStateObserver(mRelease, headerDecoration))
        // The integer given to ReleasePlanMultiObserver selects its handling: 0 for loadingState,
        // 1 for errorState, 2 for canSelectMore, and only the last receives the fragment instead
        // of the adapter.
        viewModel.loadingState.observe(viewLifecycleOwner, ReleasePlanMultiObserver(0, mRelease))
        viewModel.errorState.observe(viewLifecycleOwner, ReleasePlanMultiObserver(1, mRelease))
        binding.selectedItemsView.layoutManager = LinearLayoutManager(requireContext())
        binding.selectedItemsView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.selectedItemsView.adapter = SelectedTerminalAdapter(SelectedItemClickListener(this))
        viewModel.canSelectMore.observe(viewLifecycleOwner, ReleasePlanMultiObserver(2, this))
        viewModel.applySearch(parentViewModel.planSearch)
        viewModel.refresh()

        // Setup loading dialog
        val dialog = loadingDialog()
        // A null from take() is ignored. LOADING shows the dialog. FAILED and SUCCESS both dismiss
        // it and navigate up, FAILED after showing the mapped error and SUCCESS after the
        // kDeleteSuccess toast. The dialog may be null, in which case only the show and dismiss
        // calls are skipped.
        viewModel.planList.observe(viewLifecycleOwner, Observer<OneShot<Resource<Unit>>> { event ->
            val resource = event.take()
            if (resource != null) {
                when(resource.state) {
                    NetworkStatus.LOADING -> dialog?.show()
                    NetworkStatus.FAILED -> {
                        dialog?.dismiss()
                        // error!! throws if a FAILED resource has no error, and navigation is then
                        // never reached.
                        ErrorMapper.showError(this, resource.error!!)
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                    NetworkStatus.SUCCESS -> {
                        dialog?.dismiss()
                        // Evaluated only for its non-null check: SUCCESS with null data throws
                        // here, so no toast is shown and no navigation happens.
                        resource.data!!
                        ToastUtils.show(R.string.kDeleteSuccess)
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                }
            }
        })
        // Kind 0 turns each dialogEvents value into a confirm dialog, and kind 1 toasts each Int
        // from maxCountEvent.
        viewModel.dialogEvents.observe(viewLifecycleOwner, ResultObserver(0, this))
        viewModel.maxCountEvent.observe(viewLifecycleOwner, ResultObserver(1, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_release_plan_multi, container, false)
        // setup bottom sheet
        val bottomSheet = binding.bottomSheet
        // BottomSheetBehavior.from throws IllegalArgumentException unless dimView is a child of a
        // CoordinatorLayout whose layout params carry a BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.dimView)
        // A single mutable flag, starting false, is shared by the state callback and the touch
        // listener, so a change made by one is seen by the other.
        val settling = Ref.BooleanRef()
        settling.element = false
        bottomSheetBehavior.addBottomSheetCallback(
            SheetStateCallback(
                bottomSheet,
                bottomSheetBehavior,
                settling
            ))
        bottomSheet.setOnTouchListener(BottomSheetHideTouchListener(settling, bottomSheetBehavior))
        binding.selectedCountText.setOnClickListener(
            ReleaseSheetClickListener(
                this,
                bottomSheetBehavior
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Static accessor for Java callers and helper classes that need this fragment's view
         * model.
         */
        @JvmStatic
        fun getViewModelOf(fragment: ReleasePlanMultiFragment): ReleasePlanMultiViewModel = fragment.viewModel
    }
}
