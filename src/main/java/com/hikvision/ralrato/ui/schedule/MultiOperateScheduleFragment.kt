/*
 * Runs a schedule search with parameters held by the owner returned from lookupOwner, and lists
 * the results in a RecyclerView with a sticky header decoration. Clicks and view-model results go
 * to separate listener and observer classes. All wiring happens in onActivityCreated, after
 * onCreateView has inflated the binding, and every observer is bound to viewLifecycleOwner so it
 * stops when the view is destroyed. onReleaseEvent and onApproveEvent turn one specific server
 * error into a toast and send every other error to showError.
 */
package com.hikvision.ralrato.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.decor.StickyHeaderDecoration
import app.popup.SelectedListPopup
import app.common.data.Result
import app.ui.binding.MultiOperateScheduleBinding
import app.di.ScopeMarker
import app.error.ErrorMapper.showError
import app.schedule.search.ApproveClickListener
import app.schedule.search.ConfirmClickListener
import app.schedule.search.DeleteClickListener
import app.schedule.search.ItemsObserver
import app.schedule.search.MultiOperateToastObserver
import app.schedule.search.NavigateUpClickListener
import app.schedule.search.ProcessLambda
import app.schedule.search.ScheduleSearchViewModel
import app.injection.schedule.ScheduleListAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import common.ext.dialog
import common.ext.lookupOwner
import javax.inject.Inject
import unnamed.ItemStateBinder
import unnamed.MultiOperateResultObserver

/**
 * Needed because onActivityCreated, overridden below, is deprecated in AndroidX Fragment.
 */
@Suppress("DEPRECATION")
class MultiOperateScheduleFragment : Fragment(), ScopeMarker {

    /**
     * Must be injected before the view model is first read, because the viewModels delegate calls
     * this factory on that first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<ScheduleSearchViewModel> { viewModelFactory }

    private var binding: MultiOperateScheduleBinding by AutoClearedValue(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MultiOperateScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 搜索参数
        val searchViewModel = lookupOwner()
        // Throws IllegalStateException when the owner holds no search parameters, so this screen
        // cannot run without them.
        val search = checkNotNull(searchViewModel.scheduleSearch)
        viewModel.search(search)
        // 将 ViewModel 和 binding 关联
        binding.setViewModel(viewModel)
        // Lets the data-binding expressions observe LiveData from the view model and refresh in
        // step with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // 初始化 RecyclerView
        val recyclerAdapter = ScheduleListAdapter(ProcessLambda(this))
        // Starts with no headers; the same instance is handed to ItemsObserver together with the
        // adapter.
        val decoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.mRecycler.run {
            adapter = recyclerAdapter
            addItemDecoration(decoration)
        }
        viewModel.items.observe(
            viewLifecycleOwner,
            ItemsObserver(recyclerAdapter, decoration)
        )
        // pageCount and totalCount feed the same adapter through ItemStateBinder, told apart only
        // by the first argument, 0 here and 1 below.
        viewModel.pageCount.observe(
            viewLifecycleOwner,
            ItemStateBinder(0, recyclerAdapter)
        )
        viewModel.totalCount.observe(
            viewLifecycleOwner,
            ItemStateBinder(1, recyclerAdapter)
        )
        binding.mSubtitle.setOnClickListener(
            NavigateUpClickListener(this)
        )
        binding.mTitle.setOnClickListener(
            ApproveClickListener(this)
        )
        binding.mDescription.setOnClickListener(
            DeleteClickListener(this)
        )
        // 创建选择弹窗
        val selectPopup = SelectedListPopup(requireContext(), R.string.kSelectedSchedule)
        XPopup.Builder(requireContext())
            .atView(binding.mContainer)
            .asCustom(selectPopup)
        binding.mConfirmButton.setOnClickListener(
            ConfirmClickListener(this, selectPopup, selectPopup)
        )
        // One progress dialog is shared by both MultiOperateResultObserver instances, which differ
        // only in their first argument.
        val progressDialog = dialog()
        viewModel.approveResult.observe(
            viewLifecycleOwner,
            MultiOperateResultObserver(
                0,
                this,
                progressDialog,
                searchViewModel
            )
        )
        viewModel.selectedIdsLive.observe(
            viewLifecycleOwner,
            MultiOperateResultObserver(
                1,
                this,
                progressDialog,
                searchViewModel
            )
        )
        viewModel.selectedCount.observe(
            viewLifecycleOwner,
            MultiOperateToastObserver(this)
        )
    }

    /**
     * For example, an IsapiError with statusCode 4 and subCode scheduleReleaseNoOperate shows
     * kCurrentSomeSchedulesReleasing and returns early; an IsapiError with any other code, or any
     * other Error subtype, falls through to showError.
     */
    fun onReleaseEvent(result: Result.Error) {
        when (result) {
            is Result.Error.IsapiError -> {
                if (result.statusCode == 4 && result.subCode == "scheduleReleaseNoOperate") {
                    ToastUtils.show(R.string.kCurrentSomeSchedulesReleasing)
                    return
                }
            }
            else -> {}
        }
        showError(this, result)
    }

    /**
     * 处理发布一键审核错误
     */
    fun onApproveEvent(result: Result.Error) {
        // Same check as onReleaseEvent with a different toast text; any error not matching
        // statusCode 4 with that subCode goes to showError.
        when (result) {
            is Result.Error.IsapiError -> {
                if (result.statusCode == 4 && result.subCode == "scheduleReleaseNoOperate") {
                    ToastUtils.show(R.string.kCurrentScheduleReleasingCannotApproved)
                    return
                }
            }
            else -> {}
        }
        showError(this, result)
    }

    companion object {
        /**
         * Gives helper classes that receive only the fragment access to the private viewModel
         * property.
         */
        fun accessViewModel(fragment: MultiOperateScheduleFragment): ScheduleSearchViewModel = fragment.viewModel
    }
}
