/*
 * Shows the schedule list page. It takes a ScheduleListViewModel scoped to the parent fragment,
 * binds it into the layout, and hands each of its LiveData streams to an observer or listener
 * object that updates the list, dialogs, pop-up menu or navigation. onCreateView must run first,
 * because onActivityCreated reads the binding it inflates. The play-mode filter ties a menu row to
 * a ScheduleType through getTypeAt and toPlayModeIndex, which map rows 0 to 5 in both directions.
 * A single BooleanRef is shared by the sheet behaviour callback and the touch listener, so both
 * see the same expanded state.
 */
package app.schedule.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.decor.StickyHeaderDecoration
import app.di.ScopeMarker
import app.injection.schedule.ScheduleEditAdapter
import app.main.BaseFragment
import app.state.PopMenuAdapter
import app.util.createLoadingDialog
import app.util.getStringList
import app.util.obtainSearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentScheduleListBinding
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.TopBehavior
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_schedule_list.*
import unnamed.DialogObserver
import unnamed.ScheduleNavObserver
import unnamed.ScheduleObserver
import unnamed.TaskResultObserver

class ScheduleListFragment : BaseFragment(), ScopeMarker {

    /**
     * Set in onCreateView through AutoClearedValue(this), before any other method here reads it.
     */
    var binding: FragmentScheduleListBinding by AutoClearedValue(this)

    /**
     * Used by both onActivityCreated and accessViewModel, so it must be injected before either of
     * them runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Clears the pop-up anchor's selection with true, while the refreshEvent observer below passes
     * false.
     */
    override fun refreshData() {
        binding.popAnchor.clearSelection(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the parent fragment, so any caller that asks the parent with the same factory
        // gets this same instance; accessViewModel relies on that.
        val viewModel =
            ViewModelProvider(requireParentFragment(), viewModelFactory).get(
                ScheduleListViewModel::class.java
            )
        // This page is tab 1. It marks itself selected and forwards clicks only for the other
        // tabs, so tapping the current tab does nothing; while callback is null, clicks are
        // dropped.
        tabView.tabs[1].isSelected = true
        tabView.tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                if (index != 1) {
                    callback?.onPageSelected(index)
                }
            }
        }
        binding.setViewModel(viewModel)
        // Lets data-bound layout expressions follow LiveData, tied to the view lifecycle rather
        // than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer<Unit> {
            popAnchor.clearSelection(false)
        })
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer<String> { ToastUtils.show(it) })
        // The second argument lets the adapter trigger applySearchOnce itself.
        val editAdapter =
            ScheduleEditAdapter(
                viewModel.isDirectConnect(),
                {
                    viewModel.applySearchOnce()
                }
            )
        // Starts with an empty header list; the pagedList observer gets this decoration together
        // with the adapter.
        val headerDecoration =
            StickyHeaderDecoration(
                requireContext(),
                emptyList()
            )
        binding.recyclerView.adapter = editAdapter
        binding.recyclerView.addItemDecoration(headerDecoration)
        viewModel.pagedList.observe(
            viewLifecycleOwner,
            TaskResultObserver(
                0,
                editAdapter,
                headerDecoration
            )
        )
        viewModel.items.observe(
            viewLifecycleOwner,
            TaskResultObserver(
                1,
                this,
                editAdapter
            )
        )
        viewModel.itemCount.observe(
            viewLifecycleOwner,
            ScheduleNavObserver(
                0,
                editAdapter
            )
        )
        viewModel.directEditEvent.observe(viewLifecycleOwner, ScheduleNavObserver(1, this))
        viewModel.releaseRequestEvent.observe(
            viewLifecycleOwner,
            ScheduleObserver(
                0,
                this
            )
        )
        viewModel.editScheduleEvent.observe(
            viewLifecycleOwner,
            ApproveObserver2(
                this,
                viewModel
            )
        )
        viewModel.checkResultEvent.observe(
            viewLifecycleOwner,
            ScheduleObserver(
                1,
                this
            )
        )
        // One loading dialog is shared by the loadingState observer and both DialogObserver
        // instances.
        val dialog = createLoadingDialog(this)
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            ScheduleObserver(
                2,
                dialog
            )
        )
        viewModel.selectedIndexResult.observe(
            viewLifecycleOwner,
            DialogObserver(
                0,
                this,
                dialog,
                viewModel
            )
        )
        viewModel.batchInfoResult.observe(
            viewLifecycleOwner,
            DialogObserver(
                1,
                this,
                dialog,
                viewModel
            )
        )
        // The behavior, the back-press callback and isSheetExpanded are shared among the sheet,
        // touch, anchor and menu listeners created below.
        val behavior = TopBehavior.from(binding.bottomSheet)
        val onBackPressedCallback =
            BackPressCallback(
                binding,
                false
            )
        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // Shared mutable flag that starts false. TopBehaviorCallback and TouchListener get the
        // same BooleanRef, so a change made by one is seen by the other.
        val isSheetExpanded = Ref.BooleanRef()
        isSheetExpanded.element = false
        behavior.addCallback(
            TopBehaviorCallback(
                binding,
                isSheetExpanded,
                onBackPressedCallback,
                this,
                viewModel
            )
        )
        binding.touchView.setOnTouchListener(
            TouchListener(
                binding,
                isSheetExpanded
            )
        )
        binding.popAnchor.onStateChangedListener =
            BottomSheetListener(
                binding,
                behavior,
                this,
                viewModel
            )
        // Row matching the view model's current type, e.g. WEEKLY gives row 2.
        val playModeIndex = toPlayModeIndex(viewModel.scheduleType)
        val adapter = PopMenuAdapter()
        val items = getStringList(this, R.array.schedule_play_mode)
        adapter.items = items
        adapter.notifyDataSetChanged()
        binding.playModeList.adapter = adapter
        // 1 is ListView's single-choice mode, so setItemChecked leaves exactly one row checked.
        binding.playModeList.choiceMode = 1
        binding.playModeList.setItemChecked(playModeIndex, true)
        binding.playModeList.setOnItemClickListener(
            ItemClickListener(
                binding,
                behavior,
                items,
                this,
                viewModel
            )
        )
        // Applies the starting mode to the anchor's label and active states before any click
        // arrives.
        applyPlayMode(binding, playModeIndex, items, viewModel)
        val searchViewModel = obtainSearchViewModel(this)
        searchViewModel.flagEvent.observe(viewLifecycleOwner, ToggleObserver(viewModel))
        binding.createButton.setOnClickListener(CreateClickListener(this))
        binding.searchButton.setOnClickListener(SearchClickListener(this, searchViewModel, viewModel))
        binding.navButton.setOnClickListener(ThrottledNavClickListener(this, searchViewModel, viewModel))
        // Runs last, after every observer is attached, so the first results reach all of them.
        viewModel.applySearchOnce()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_schedule_list,
                container,
                false
            )
        // Refresh goes to the host through callback; nothing happens while callback is null.
        binding.refreshButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback?.onRefresh()
            }
        })
        return binding.root
    }

    /**
     * Maps a menu row to a filter type and reverses toPlayModeIndex for rows 0 to 5, where row 0
     * stands for no type.
     */
    fun getTypeAt(index: Int): ScheduleType? {
        return when(index) {
            0 -> {
                // 全部
                null
            }
            1 -> {
                // 天
                ScheduleType.DAILY
            }
            2 -> {
                // 周
                ScheduleType.WEEKLY
            }
            3 -> {
                // 循环
                ScheduleType.LOOP
            }
            4 -> {
                // 自定义
                ScheduleType.SELF_DEFINE
            }
            5 -> {
                // 默认
                ScheduleType.DEFAULT
            }
            else -> TODO()
        }
    }

    /**
     * Item 0 shows the chosen label, or its original text for row 0; e.g. which = 3 sets it to
     * items[3]. Item 0 is active only when viewModel.scheduleType is non-null, and item 1 only
     * when the list is not empty. The active state reads the view model, not which, so it shows
     * whatever type the caller has already stored.
     */
    fun applyPlayMode(
        binding: FragmentScheduleListBinding,
        which: Int,
        items: List<String>,
        viewModel: ScheduleListViewModel
    ) {
        if (which == 0) {
            binding.popAnchor.restoreItemText(0)
        } else {
            binding.popAnchor.setItemText(0, items[which])
        }
        binding.popAnchor.setItemActive(0, toPlayModeIndex(viewModel.scheduleType) != 0)
        binding.popAnchor.setItemActive(
            1,
            !viewModel.isEmptyList()
        )
    }

    /**
     * The when must cover every case of the nullable ScheduleType, including null. For example,
     * LOOP maps to 3, and getTypeAt(3) maps back to LOOP.
     */
    fun toPlayModeIndex(type: ScheduleType?): Int {
        return when(type) {
            null -> {
                // 全部
                0
            }
            ScheduleType.DAILY -> {
                // 天
                1
            }
            ScheduleType.WEEKLY -> {
                // 周
                2
            }
            ScheduleType.LOOP -> {
                // 循环
                3
            }
            ScheduleType.SELF_DEFINE -> {
                // 自定义
                4
            }
            ScheduleType.DEFAULT -> {
                // 默认
                5
            }
        }
    }

    companion object {
        /**
         * Gives helper classes the same parent-scoped instance that onActivityCreated obtains. It
         * needs the fragment attached to a parent and the factory already injected.
         */
        fun accessViewModel(fragment: ScheduleListFragment): ScheduleListViewModel =
            ViewModelProvider(fragment.requireParentFragment(), fragment.viewModelFactory)
                .get(ScheduleListViewModel::class.java)
    }
}
