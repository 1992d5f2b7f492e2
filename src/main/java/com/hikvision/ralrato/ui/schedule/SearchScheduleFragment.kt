/*
 * Schedule search screen. onCreateView inflates the layout, lays listView out as wrapping rows and
 * makes the title navigate up. onActivityCreated binds the view model, shows results in
 * secondListView with a sticky header decoration, and attaches observers for results, dialogs and
 * events. Toast messages and navigation to the release screen are handled inline, while the other
 * events go to helper observers. Search history is restored and the keyboard shown only after
 * every observer is attached.
 */
package com.hikvision.ralrato.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.decor.StickyHeaderDecoration
import app.ui.binding.ProgramEditBinding
import app.di.ScopeMarker
import app.schedule.search.ApproveObserver
import app.schedule.search.ScheduleNavDirections
import app.schedule.search.SearchRefreshAction
import app.schedule.search.SearchResultObserver
import app.schedule.search.SearchScheduleViewModel
import app.schedule.search.SessionObserver
import app.injection.schedule.ScheduleEditAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import common.ext.dialog
import common.ext.hideKeyboard
import common.ext.showKeyboard
import javax.inject.Inject
import unnamed.ScheduleDeleteObserver
import unnamed.ScheduleResultObserver
import unnamed.ValueObserver

/**
 * Needed for the deprecated onActivityCreated override below.
 */
@Suppress("DEPRECATION")
class SearchScheduleFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<SearchScheduleViewModel> { viewModelFactory }

    /**
     * Public, unlike the view model, so helpers that get this fragment can reach the views.
     */
    var binding: ProgramEditBinding by AutoClearedValue(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_schedule, container, false)
        // 搜索布局
        binding.listView.layoutManager = FlexboxLayoutManager(
            requireContext(), FlexDirection.ROW, FlexWrap.WRAP
        )
        // 点击标题
        binding.titleText.setOnClickListener { view ->
            view.hideKeyboard()
            findNavController().navigateUp()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // DataBinding 关联 ViewModel
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // RecyclerView 初始化
        val recyclerAdapter = ScheduleEditAdapter(
            viewModel.isDirectConnect,
            SearchRefreshAction(this)
        )
        binding.secondListView.adapter = recyclerAdapter
        val decoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.secondListView.addItemDecoration(decoration)
        // 观察数据变化
        viewModel.searchResultPages.observe(
            viewLifecycleOwner,
            SessionObserver(recyclerAdapter, decoration)
        )
        // Both results go to the same adapter through ValueObserver, distinguished only by the
        // first argument.
        viewModel.primaryResult.observe(
            viewLifecycleOwner, ValueObserver(0, recyclerAdapter)
        )
        viewModel.secondaryResult.observe(
            viewLifecycleOwner, ValueObserver(1, recyclerAdapter)
        )
        viewModel.searchHistoryEvent.observe(
            viewLifecycleOwner, SearchResultObserver(this)
        )
        // ScheduleDeleteObserver gets the fragment for codes 0 and 1, but the loading dialog for
        // code 2 below.
        viewModel.confirmDialogEvent.observe(
            viewLifecycleOwner, ScheduleDeleteObserver(0, this)
        )
        viewModel.removeScheduleEvent.observe(
            viewLifecycleOwner, ApproveObserver(this)
        )
        viewModel.editPermittedEvent.observe(
            viewLifecycleOwner, ScheduleDeleteObserver(1, this)
        )
        // Shared by the loading observer and both ScheduleResultObserver instances.
        val searchDialog = dialog()
        viewModel.loadingEvent.observe(
            viewLifecycleOwner, ScheduleDeleteObserver(2, searchDialog)
        )
        viewModel.scheduleDetails.observe(
            viewLifecycleOwner, ScheduleResultObserver(
                0, this, searchDialog
            )
        )
        viewModel.batchInfoResult.observe(
            viewLifecycleOwner, ScheduleResultObserver(
                1, this, searchDialog
            )
        )
        // 弹出提示消息
        viewModel.messageEvent.observe(viewLifecycleOwner, Observer {
            ToastUtils.show(it)
        })
        // 打开排期详情
        viewModel.openEditEvent.observe(viewLifecycleOwner, Observer {
            // Passes the chosen item's id and scheduleName as the release screen's arguments.
            findNavController().navigate(
                ScheduleNavDirections.toReleaseSchedule(it.id, it.scheduleName))
        })
        viewModel.restoreSearchHistory()
        // Opens the keyboard on the name field so typing can start at once.
        binding.nameEdit.showKeyboard()
    }

    companion object {
        /**
         * Lets helpers that hold only the fragment reach its private view model.
         */
        fun accessViewModel(fragment: SearchScheduleFragment): SearchScheduleViewModel = fragment.viewModel
    }
}
