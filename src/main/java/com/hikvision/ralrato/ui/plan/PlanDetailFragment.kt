/*
 * Shows one release plan's details and terminal statuses in a segmented list. Navigation arguments
 * seed the fragment-scoped ReleaseViewModel before its LiveData streams are wired. Plan info feeds
 * the terminal adapter and two other streams report back to this fragment. The cancel and remove
 * task results drive a shared loading dialog and the selected segment tab, and each of their
 * emissions also asks the activity-scoped search view model to refresh. Companion functions let
 * outside code reach the ViewModel and push per-terminal progress into the listed items.
 */
package com.hikvision.ralrato.ui.plan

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
import androidx.navigation.fragment.navArgs
import app.ui.binding.SegmentedListBinding
import app.common.data.NetworkStatus
import app.di.ScopeMarker
import app.error.ErrorMapper
import app.plan.release.PlanDetailFragmentArgs
import app.plan.release.PlanDetailRefreshAction
import app.plan.release.ReleaseViewModel
import app.provider.release.task.TerminalAdapter
import app.util.dpToPx
import app.util.loadingDialog
import app.util.runDelayed
import app.util.searchViewModel
import app.decor.DividerDecoration
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.search.TerminalProgress
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import org.joda.time.DateTime
import unnamed.PlanDetailObserver
import javax.inject.Inject

class PlanDetailFragment : Fragment(), ScopeMarker {
    private val navArgs: PlanDetailFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding by AutoClearedValue<SegmentedListBinding>(this)
    /**
     * Created lazily on first access, so viewModelFactory must already be injected when
     * onActivityCreated or a companion call first reads it.
     */
    private val viewModel: ReleaseViewModel by viewModels { viewModelFactory }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        // Lets layout expressions bound to LiveData update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        val activityScopedViewModel = searchViewModel()

        viewModel.loadPlan(navArgs.planId)
        // A takeEffectTime of 0 leaves effectTime at its ViewModel value. releaseTime, by
        // contrast, is assigned from its argument unconditionally.
        if (navArgs.takeEffectTime != 0L) {
            viewModel.effectTime = DateTime(navArgs.takeEffectTime)
        }
        viewModel.releaseTime = DateTime(navArgs.releaseTime)
        viewModel.filterText = navArgs.scheduleName
        viewModel.releaseType = navArgs.releaseType

        // The refresh action receives this fragment, which is the adapter's only link back here.
        val terminalAdapter = TerminalAdapter(PlanDetailRefreshAction(this))
        binding.rvTrinalStatusList.adapter = terminalAdapter
        // The 24 dp divider value is converted to pixels for the current display density.
        binding.rvTrinalStatusList.addItemDecoration(
            DividerDecoration(
                requireContext(),
                requireContext().dpToPx(24f)
            )
        )

        // The three PlanDetailObserver instances differ by their first argument; plan info goes to
        // the adapter, the other two streams to this fragment.
        viewModel.planInfo.observe(viewLifecycleOwner, PlanDetailObserver(0, terminalAdapter))
        viewModel.renderProgramListToast.observe(viewLifecycleOwner, PlanDetailObserver(1, this))
        viewModel.planProgress.observe(viewLifecycleOwner, PlanDetailObserver(2, this))

        // One dialog instance serves both task observers below; if it is null, showing and
        // dismissing are skipped.
        val dialog = loadingDialog()
        // requestRefresh(true, true) runs for every emitted status, LOADING included, before the
        // status is handled.
        viewModel.cancelReleaseTask.observe(viewLifecycleOwner, Observer { resource ->
            activityScopedViewModel.requestRefresh(true, true)
            // Statuses other than LOADING, FAILED and SUCCESS fall through and change nothing.
            when (resource.status) {
                NetworkStatus.LOADING -> dialog?.show()
                NetworkStatus.FAILED -> {
                    dialog?.dismiss()
                    ErrorMapper.showError(this, resource.error!!)
                }
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    ToastUtils.show(R.string.kCancelPlanInfo)
                    // The segment control and the ViewModel's shown tab both move to index 3, so
                    // the highlighted segment matches the listed content.
                    binding.segmentTab.setSelectedIndex(3)
                    viewModel.showTab(3)
                }
                else -> {
                }
            }
        })
        viewModel.removeReleaseTask.observe(viewLifecycleOwner, Observer { resource ->
            activityScopedViewModel.requestRefresh(true, true)
            when (resource.status) {
                NetworkStatus.LOADING -> dialog?.show()
                NetworkStatus.FAILED -> {
                    dialog?.dismiss()
                    ErrorMapper.showError(this, resource.error!!)
                }
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    // Here the segment control moves to index 0 at once, while the ViewModel
                    // switches its tab 500 ms later through runDelayed.
                    binding.segmentTab.setSelectedIndex(0)
                    runDelayed(500L) {
                        viewModel.showTab(0)
                    }
                }
                else -> {
                }
            }
        })

        // Runs only after every observer above is attached.
        viewModel.refreshList(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here, before onActivityCreated reads binding.
        binding = DataBindingUtil.inflate<SegmentedListBinding>(
                inflater,
                R.layout.fragment_plan_detail,
                container,
                false
            )
        // Closing pops one destination off the navigation back stack.
        binding.btnClose.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        return binding.root
    }

    fun getViewModelOf(): ReleaseViewModel = viewModel

    companion object {
        /**
         * JvmStatic lets Java call this as a static method on PlanDetailFragment; it returns the
         * same instance as the member accessor.
         */
        @JvmStatic
        fun getViewModelOf(fragment: PlanDetailFragment): ReleaseViewModel = fragment.viewModel

        // Applies progress values to the matching terminal items; resyncs once any of them reaches 100.
        @JvmStatic
        fun updateTerminalProgress(fragment: PlanDetailFragment, refreshes: List<TerminalProgress>) {
            // Reads the ViewModel through the binding, so nothing happens until onActivityCreated
            // has set it. A null terminal list also makes the call a no-op.
            fragment.binding.viewModel?.let { viewModel ->
                val terminals = viewModel.terminalItems.value
                if (terminals != null) {
                    var needRefresh = false
                    // Every terminal is compared with every entry by terminalNo, and entries with
                    // no matching terminal are ignored. If the list repeats a terminal, the later
                    // entry's percent is the one left in position.
                    terminals.forEach { status ->
                        refreshes.forEach { entry ->
                            if (status.terminal.terminalNo == entry.terminalNo) {
                                // refreshStatus follows each write, so the item's status is
                                // recomputed from the new position.
                                status.position = entry.percent
                                status.refreshStatus()
                                if (entry.percent == 100) {
                                    needRefresh = true
                                }
                            }
                        }
                    }
                    // Example: terminals A and B with entries A 40 and B 100 set A to 40 and B to
                    // 100, mark needRefresh from B, and call syncItems once after both loops. With
                    // A 40 and B 90, no sync happens.
                    if (needRefresh) {
                        viewModel.syncItems()
                    }
                }
            }
        }
    }
}
