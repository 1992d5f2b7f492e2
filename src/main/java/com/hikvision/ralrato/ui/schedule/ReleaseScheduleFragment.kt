/*
 * Fills a release form for one schedule. onCreate seeds the view model with the schedule id and
 * trimmed name from the navigation arguments. onActivityCreated takes terminal ids from the owner
 * returned by lookupOwner, shows their count, and wires each form row to a listener or a shared
 * time sheet. Results come back through observers tied to viewLifecycleOwner, choices from
 * single-choice dialogs arrive through onItemSelected, and the screen is kept on only while the
 * fragment is resumed.
 */
package com.hikvision.ralrato.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.dialog.SingleCheckedDialog
import app.dialog.TimePickerSheet
import app.ui.binding.DetailFormBinding
import app.common.data.Result
import app.di.ScopeMarker
import app.schedule.search.NextClickListener
import app.schedule.search.ReleaseListObserver
import app.schedule.search.ReleaseObserver
import app.schedule.search.ReleaseScheduleFragmentArgs
import app.schedule.search.ReleaseScheduleViewModel
import app.schedule.search.ReleaseSuccessObserver
import app.schedule.search.ReleaseTimeClickListener
import app.schedule.search.TakeEffectClickListener
import app.schedule.search.UploadProgressObserver
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.util.AutoClearedValue
import common.ext.dialog
import common.ext.dialogWithText
import common.ext.lookupOwner
import javax.inject.Inject
import unnamed.ReleaseScheduleClickListener

/**
 * Implements SingleCheckedListener so single-choice dialogs can report the picked row back through
 * onItemSelected.
 */
class ReleaseScheduleFragment : Fragment(), ScopeMarker,
    SingleCheckedDialog.SingleCheckedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A dataCarrier of 200 means the dialog chose the release mode; any other value sets timing.
     * Index 0 maps to true and every other index to false.
     */
    override fun onItemSelected(index: Int, string: String, dataCarrier: Int) {
        if (dataCarrier == 200) {
            // Writes to the view model set on the binding in onActivityCreated; before that call,
            // the safe call drops the choice. Index 1, for example, stores false.
            binding.viewModel?.releaseMode = index == 0
        } else {
            binding.viewModel?.timingEnabled = index == 0
        }
    }

    /**
     * Read from the fragment arguments on first access, which happens in onCreate.
     */
    private val navArgs by navArgs<ReleaseScheduleFragmentArgs>()

    private val viewModel by viewModels<ReleaseScheduleViewModel> { viewModelFactory }

    private var binding: DetailFormBinding by AutoClearedValue(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 赋予排期参数
        ViewModelProvider(this, viewModelFactory).get(ReleaseScheduleViewModel::class.java).apply {
            setScheduleId(navArgs.scheduleId)
            // Surrounding whitespace is removed once, and the result is used as both plan name and
            // remark; for example "  Lobby " becomes "Lobby".
            val name = navArgs.scheduleName.trim()
            setPlanName(name)
            remark = name
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_release_schedule,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 搜索的参数
        val searchViewModel = lookupOwner()
        // A direct connection shows 1 by default, and the branches below may overwrite it. With
        // three handed-over ids the row shows 3. With none handed over, it keeps the count already
        // stored in the view model if that list is non-empty.
        if (viewModel.isDirectConnect) {
            binding.thirdItem.text = "1"
        }
        // 终端数量
        val selectedIds = searchViewModel.takeSelectedIds()
        if (selectedIds != null) {
            // The ids are stored in the view model, which outlives the fragment's view, so a
            // rebuilt view can show the count again through the else branch.
            viewModel.terminalIds = selectedIds
            binding.thirdItem.text = selectedIds.count().toString()
        } else if (viewModel.terminalIds.isNotEmpty()) {
            binding.thirdItem.text = viewModel.terminalIds.count().toString()
        }
        binding.setViewModel(viewModel)
        binding.thirdItem.setOnClickListener(
            NextClickListener(
                this, viewModel, searchViewModel
            )
        )
        // 发布进度框
        val progressDialog = dialog(R.string.kReleasing)
        viewModel.releaseResult.observe(viewLifecycleOwner,
            ReleaseObserver(this, progressDialog)
        )
        viewModel.materialResults.observe(viewLifecycleOwner,
            ReleaseListObserver(
                this, progressDialog, viewModel
            )
        )
        val (uploadDialog, uploadText) = dialogWithText()
        // A fresh, empty list is created each time the view is built, and only
        // UploadProgressObserver receives it.
        val uploadProgress = arrayListOf<Result.Error>()
        viewModel.eventStream.observe(
            viewLifecycleOwner, UploadProgressObserver(
                this, uploadProgress, uploadText, uploadDialog, viewModel
            )
        )
        viewModel.planResult.observe(
            viewLifecycleOwner, ReleaseSuccessObserver(
                this, progressDialog
            )
        )
        // 选择时间
        val timeSheet = TimePickerSheet(binding.topDivider, binding.bottomDivider)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, timeSheet.backCallback
        )
        // Both rows use ReleaseScheduleClickListener, told apart by the first argument, 0 here and
        // 1 for secondItem.
        binding.fifthItem.setOnClickListener(
            ReleaseScheduleClickListener(
                0, this, viewModel
            )
        )
        binding.secondItem.setOnClickListener(
            ReleaseScheduleClickListener(
                1, this, viewModel
            )
        )
        binding.fourthItem.setOnClickListener(
            TakeEffectClickListener(
                timeSheet, this, viewModel
            )
        )
        // 发布时间
        binding.firstItem.setOnClickListener(
            ReleaseTimeClickListener(
                timeSheet, this, viewModel
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with clearFlags in onPause, so the keep-screen-on flag holds only while this
        // fragment is resumed.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
