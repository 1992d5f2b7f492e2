/*
 * Hosts the release plan list screen. onCreateView creates the binding, and onActivityCreated
 * reads it to bind a paged RecyclerView with sticky headers and to wire the filter panel. The
 * filter listeners share the binding, the view model and Ref cells that hold the open tab and the
 * touch flag. LiveData streams from the view model drive toasts, confirm dialogs, loading states
 * and navigation, and loadData starts the first fetch. Filter picks come back through
 * applySelection, which maps a list position to a release state or an info type.
 */
package app.plan.release

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.main.BaseFragment
import app.di.ScopeMarker
import app.decor.StickyHeaderDecoration
import app.provider.release.task.PlanListAdapter
import app.state.PopMenuAdapter
import app.main.MainFragmentDirections
import app.main.SearchViewModel
import app.util.dp
import app.util.hostViewModel
import app.util.loadingDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentPlanListBinding
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.TopBehavior
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_plan_list.tabView
import unnamed.ResultObserver2

class PlanListFragment : BaseFragment(), ScopeMarker {

    /**
     * Assigned in onCreateView. onActivityCreated reads it, so onCreateView must run first.
     */
    var binding: FragmentPlanListBinding by AutoClearedValue(this)
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun refreshData() {
        binding.anchorView.clearSelection(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This is scoped to the parent fragment, so sibling fragments under the same parent get
        // the same instance. parentFragment!! throws if this fragment is not nested.
        val model = ViewModelProvider(parentFragment!!, viewModelFactory).get(PlanPageViewModel::class.java)
        // This is activity-scoped, so it outlives this fragment. The footer click hands it the
        // current plan search before navigating.
        val searchModel =
                ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
        // Tab 3 is this page. It starts selected and its click does nothing, while any other tab
        // asks callback to switch to that index.
        tabView.tabs[3].isSelected = true
        tabView.tabs.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (index != 3) {
                    callback?.onPageSelected(index)
                }
            }
        }

        binding.setViewModel(model)

        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = PlanListAdapter(ReleasePlanItemsOf(model))
        binding.recyclerView.adapter = adapter
        val decoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.recyclerView.addItemDecoration(decoration)

        model.planItems.observe(viewLifecycleOwner, ResultObserver2(0, adapter, decoration))

        model.loadingState.observe(viewLifecycleOwner, ResultObserver2(1, this, adapter))

        model.errorState.observe(viewLifecycleOwner, PlanStateObserver(adapter))

        val behavior = TopBehavior.from(binding.rightLayout)
        val backPressedCallback = FilterBackPressedCallback(binding, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // A single mutable cell shared by the behavior callback and the divider touch listener, so
        // both read and write the same flag.
        val isTouched = Ref.BooleanRef()
        isTouched.element = false
        behavior.addCallback(FilterBehaviorCallback(binding, isTouched, backPressedCallback, this, model))
        binding.divider.setOnTouchListener(FilterTouchListener(binding, isTouched))
        val adapter2 = PopMenuAdapter()
        // FilterStateListener writes the opened tab here, and FilterItemClickListener reads it to
        // know which filter a row tap belongs to.
        val selectedIndex = Ref.IntRef()
        selectedIndex.element = 0
        // The order matters. Index 0 is the release state list and index 1 the mission state list,
        // matching type 0 and type 1 in applySelection and the slots of selectedPositions.
        val items = listOf(
            requireContext().resources.getStringArray(R.array.release_state)
                .asList(),
            requireContext().resources.getStringArray(R.array.mission_state)
                .asList()
        )
        binding.listView.adapter = adapter2
        binding.listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        val itemClickListener = FilterItemClickListener(
            binding, selectedIndex, items, this, model
        )
        binding.listView.onItemClickListener = itemClickListener
        binding.anchorView.onStateChangedListener = (
            FilterStateListener(
            binding, adapter2, items, selectedIndex, behavior, this, model
        ))

        // Restores the tab labels from saved positions. For example, a saved position 2 on tab 0
        // shows items[0][2] and marks tab 0 active, while a saved 0 restores the default text and
        // leaves the tab inactive.
        for (index in model.selectedPositions.indices) {
            if (model.selectedPositions[index] == 0) {
                binding.anchorView.restoreItemText(index)
            } else {
                binding.anchorView.setItemText(index, items[index][model.selectedPositions[index]])
            }

            binding.anchorView.setItemActive(index, model.selectedPositions[index] != 0)
        }

        binding.anchorView.setItemActive(2, model.startDate != null && model.endDate != null)

        model.refreshEvents.observe(viewLifecycleOwner) {
            binding.anchorView.clearSelection(false)
        }
        model.dialogEventQueue.observe(viewLifecycleOwner) {
            ToastUtils.show(it)
        }
        // Each event pairs a message string resource with an action. The action runs only from the
        // confirm button, through RunThenDismissListener, while the cancel button just gets
        // DialogCancelListener.
        model.dialogs.observe(viewLifecycleOwner) {
            val msg = getString(it.first)
            val yes = getString(R.string.kConfirm)
            val no = getString(R.string.kCancel)
            val dialog = widget.dialog.SimpleDialog(requireActivity())
            val textView = TextView(requireActivity())
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_color_normal))
            textView.text = msg
            textView.gravity = Gravity.CENTER
            val horizontal = textView.context.dp(16.0F)
            val vertical = textView.context.dp(24.0F)
            textView.setPadding(horizontal, vertical, horizontal, vertical)
            dialog.setCustomView(textView)
            dialog.setLeftText(no)
            dialog.setRightText(yes)
            dialog.leftListener = DialogCancelListener()
            dialog.setRightTextColor(R.color.colorPrimary)
            dialog.rightListener = RunThenDismissListener(it.second)
            dialog.show()
        }
        hostViewModel().events.observe(viewLifecycleOwner, PlanEventObserver(0, model))
        model.actionEvents.observe(viewLifecycleOwner, PlanEventObserver(1, this))
        // One loading dialog instance is shared by both observers below, so they show and hide the
        // same dialog.
        val dialog = loadingDialog()
        model.operationState.observe(viewLifecycleOwner, ReleaseListObserver(this, dialog, model))
        model.planList.observe(viewLifecycleOwner, PlanListResultObserver(this, dialog, model))
        model.resultEvents.observe(viewLifecycleOwner, PlanEventObserver(2, this))
        model.loadData()
        // Before navigating, this copies the current plan search into the activity-scoped search
        // model and clears the filter selection with true.
        binding.footerText.setOnClickListener {
            model.setFirstShow(true)
            searchModel.setPlanSearch(model.planSearch.value)
            binding.anchorView.clearSelection(true)
            val directions = MainFragmentDirections.releasePlanMultiAction()
            NavHostFragment.findNavController(this).navigate(directions)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentPlanListBinding>(inflater, R.layout.fragment_plan_list, container, false)
        binding.iconView.setOnClickListener { callback?.onRefresh() }
        return binding.root
    }

    companion object {
        /**
         * Gives FilterItemClickListener a way to reach the private applySelection below.
         */
        fun applySelection(fragment: PlanListFragment, type: Int, viewModel: PlanPageViewModel, index: Int) {
            fragment.applySelection(type, viewModel, index)
        }
    }
    /**
     * Type 0 maps positions 0 to 5 to release states, so position 2 gives FAILED. Type 1 maps
     * position 0 to null, meaning no info type, and positions 1 to 3 to info types. Any other type
     * is ignored. A position outside the mapped range throws IllegalStateException, so the
     * release_state and mission_state arrays must keep this order and length.
     */
    private fun applySelection(type: Int, viewModel: PlanPageViewModel, index: Int) {
        if (type == 0) {
            viewModel.setReleaseState(when (index) {
                0 ->  {
                    TaskReleaseState.ALL
                }
                1 -> {
                    TaskReleaseState.SUCCESS
                }
                2 -> {
                    TaskReleaseState.FAILED
                }
                3 -> {
                    TaskReleaseState.CANCEL
                }
                4 -> {
                    TaskReleaseState.RELEASING
                }
                5 -> {
                    TaskReleaseState.NOT_RELEASE
                }
                else -> throw IllegalStateException()
            })
        } else if (type == 1) {
            val infoType = when (index) {
                0 -> {
                    null
                }
                1 -> {
                    ReleaseInfoType.SCHEDULE_RELEASE
                }
                2 -> {
                    ReleaseInfoType.PROGRAM_INSERT
                }
                3 -> {
                    ReleaseInfoType.CHARACTER_INSERT
                }
                else -> {
                    throw IllegalStateException()
                }
            }
            viewModel.setReleaseInfoType(infoType)
        }
    }
}
