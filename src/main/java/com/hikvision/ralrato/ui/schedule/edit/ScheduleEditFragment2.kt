/*
 * Lets the user edit one schedule: it loads it by the id from the navigation arguments, binds the
 * view model to the layout, and turns taps on layout items into picker popups, confirmation
 * dialogs or navigation to a setup screen for the current play type. Results from those setup
 * screens come back under three fragment result keys, each handled by a callback object built with
 * this fragment. Saving and releasing both await viewModel.save() behind a loading dialog, then
 * show a success dialog and navigate away after a configured delay. Back presses and the title bar
 * back button lead to the same exit confirmation.
 */
package com.hikvision.ralrato.ui.schedule.edit

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.data.Result
import app.di.ScopeMarker
import app.error.ErrorMapper
import app.injection.ArrayListSelectedCallback
import app.injection.ListSelectedCallback
import app.injection.LoopScheduleCallback
import app.injection.ScheduleEditDirections
import app.injection.ScheduleEditFragment2Args
import app.injection.ScheduleEditViewModel
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup
import app.ui.binding.ScheduleEditBinding
import app.util.createLoadingDialog
import app.util.createResultDialog
import app.util.getLoadingState
import app.util.hideSoftInput
import app.util.runDelayed
import app.util.setFragmentResultListener
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.vo.schedule.DayScheduleVo
import com.hikvision.ralrato.obj.vo.schedule.LoopScheduleVo
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.WeekScheduleVo
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject
import kotlinx.android.synthetic.main.title_bar.view.backButton
import kotlinx.coroutines.launch
import widget.dialog.SimpleDialog
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan

/**
 * 排期编辑
 */
class ScheduleEditFragment2 : Fragment(), ScopeMarker {

    /**
     * Being lateinit, this must be set before viewModel is first read, or the read throws;
     * onCreate already reads viewModel through load.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; every read in this class comes after that, in onActivityCreated,
     * onViewCreated and the listeners they install.
     */
    private var binding by AutoClearedValue<ScheduleEditBinding>(this)

    /**
     * The viewModels delegate scopes the instance to this fragment, so it outlives configuration
     * changes while the views are rebuilt.
     */
    internal val viewModel by viewModels<ScheduleEditViewModel> { viewModelFactory }
    private val navArgs by navArgs<ScheduleEditFragment2Args>()
    /**
     * Lazy, so one dialog is built on first use and shared by saveSchedule and releaseSchedule.
     */
    private val loadingDialog: Dialog by lazy { createLoadingDialog() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each listener is keyed by a string; a result sent under another key reaches none of
        // these callbacks.
        setFragmentResultListener("SCHEDULE_TO_CONTENT", ListSelectedCallback(this))
        setFragmentResultListener("SCHEDULE_TO_WEEK_CONTENT", ArrayListSelectedCallback(this))
        setFragmentResultListener("SCHEDULE_TO_LOOP_PLAY", LoopScheduleCallback(this))
        // Binding runs here, after onCreateView has assigned binding, so the layout's expressions
        // see the same view model that onCreate loaded.
        binding.setViewModel(viewModel)
        binding.titleBar.backButton.setOnClickListener {
            showExitConfirmDialog()
        }
        // 监听返回按钮, 拦截并提示退出
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Registered with viewLifecycleOwner, so the interception ends with the view, and
            // while active, back never leaves this screen without confirmation.
            showExitConfirmDialog()
        }
        // Only Result.Error values trigger a reaction in this observer; every other result is
        // ignored here.
        viewModel.scheduleLiveData.observe(viewLifecycleOwner){
            if (it is Result.Error) {
                ErrorMapper.showError(this, it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again after a configuration change while the view model is kept, so load
        // is called again on the same instance with the same id.
        viewModel.load(navArgs.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ScheduleEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 释放成功
     */
    private fun releaseSuccess(scheduleId: Int) {
        // Reached only after viewModel.save() succeeded in releaseSchedule; scheduleId is the
        // value that save returned.
        getLoadingState(this).setLoading(true)
        val dialog = createResultDialog(R.drawable.success, R.string.kScheduleSaveSuccessTips)
        dialog.show()
        // The delay comes from an integer resource, so the dialog's display time can be tuned
        // without code changes; navigation waits until the dialog is dismissed.
        runDelayed(resources.getInteger(R.integer.info_dialog_duration).toLong()) {
            dialog.dismiss()
            // An empty name falls back to the default string, so "" is sent as the
            // kDefaultScheduleName text, while any non-empty name is passed unchanged.
            val scheduleName = viewModel.scheduleName.ifEmpty { getString(R.string.kDefaultScheduleName) }
            findNavController().navigate(ScheduleEditDirections.actionToReleaseSchedule(scheduleId, scheduleName))
        }
    }

    /**
     * 保存成功
     */
    private fun saveSuccess() {
        val dialog = createResultDialog(R.drawable.success, R.string.kScheduleSaveSuccessTips)
        dialog.show()
        runDelayed(resources.getInteger(R.integer.info_dialog_duration).toLong()) {
            dialog.dismiss()
            // With inclusive false, every destination above mainFragment is popped and
            // mainFragment stays on top.
            findNavController().popBackStack(R.id.mainFragment, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The save button starts releaseSchedule, while a tap on the title text starts
        // saveSchedule.
        binding.saveButton.setOnClickListener {
            releaseSchedule()
        }
        binding.titleText.setOnClickListener {
            saveSchedule()
        }
        binding.endTimeItem.setOnClickListener {
            hideSoftInput(this)
            // Builds the screen type options, checking the one equal to the current
            // viewModel.screenType.
            val items = listOf(
                SingleCheckedPopup.Item(
                    ScheduleScreenType.Landscape,
                    getString(R.string.kLandscape),
                    viewModel.screenType == ScheduleScreenType.Landscape
                ),
                SingleCheckedPopup.Item(
                    ScheduleScreenType.Portrait,
                    getString(R.string.kPortrait),
                    viewModel.screenType == ScheduleScreenType.Portrait
                ),
                SingleCheckedPopup.Item(
                    ScheduleScreenType.SelfDefine,
                    getString(R.string.kCustom),
                    viewModel.screenType == ScheduleScreenType.SelfDefine
                )
            )
            PopupLauncher.showPickerDialog(
                requireContext(), getString(R.string.kScreenSize), items
            ) { item, _ ->
                if (viewModel.screenType != item) {
                    // 如果选中的屏幕方向与原方向不同, 提示是否修改
                    val message = getString(R.string.kChangeScreenSizeTips)
                    val confirmDialog = SimpleDialog(requireActivity())
                    val textView = TextView(requireActivity())
                    textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_normal))
                    textView.text = message
                    textView.gravity = Gravity.CENTER
                    textView.textSize = 16f
                    // Converts 24 dp to pixels; at a density of 3.0 this gives 72 px on each side.
                    val padding = (24f * resources.displayMetrics.density).toInt()
                    textView.setPadding(padding, padding, padding, padding)
                    confirmDialog.setCustomView(textView)
                    confirmDialog.setLeftText(getString(R.string.kCancel))
                    confirmDialog.setRightText(getString(R.string.kConfirm))
                    confirmDialog.leftListener = SimpleDialog.OnButtonClickListener { dialog ->
                        dialog.dismiss()
                    }
                    confirmDialog.setRightTextColor(R.color.colorPrimary)
                    confirmDialog.rightListener = SimpleDialog.OnButtonClickListener { dialog ->
                        dialog.dismiss()
                        viewModel.setScreenType(item)
                    }
                    confirmDialog.show()
                }
            }
        }
        binding.deviceItem.setOnClickListener {
            hideSoftInput(this)
            // Builds the play type options, checking the one equal to the current
            // viewModel.scheduleType.
            val items = listOf(
                SingleCheckedPopup.Item(
                    ScheduleType.LOOP,
                    getString(R.string.kLoopPlay),
                    viewModel.scheduleType == ScheduleType.LOOP
                ),
                SingleCheckedPopup.Item(
                    ScheduleType.DAILY,
                    getString(R.string.kPlayByDay),
                    viewModel.scheduleType == ScheduleType.DAILY
                ),
                SingleCheckedPopup.Item(
                    ScheduleType.WEEKLY,
                    getString(R.string.kPlayByWeek),
                    viewModel.scheduleType == ScheduleType.WEEKLY
                )
            )
            PopupLauncher.showPickerDialog(
                requireContext(), getString(R.string.kConfigPlayType), items
            ) { item, _ ->
                if (viewModel.scheduleType != item) {
                    // 如果选中的播放类型与原播放类型不同, 提示是否修改
                    val message = getString(R.string.kChangePlayTypeTips)
                    val confirmDialog = SimpleDialog(requireActivity())
                    val textView = TextView(requireActivity())
                    textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_normal))
                    textView.text = message
                    textView.gravity = Gravity.CENTER
                    textView.textSize = 16f
                    val padding = (24f * resources.displayMetrics.density).toInt()
                    textView.setPadding(padding, padding, padding, padding)
                    confirmDialog.setCustomView(textView)
                    confirmDialog.setLeftText(getString(R.string.kCancel))
                    confirmDialog.setRightText(getString(R.string.kConfirm))
                    confirmDialog.leftListener = SimpleDialog.OnButtonClickListener { dialog ->
                        dialog.dismiss()
                    }
                    confirmDialog.setRightTextColor(R.color.colorPrimary)
                    confirmDialog.rightListener = SimpleDialog.OnButtonClickListener { dialog ->
                        dialog.dismiss()
                        // Applied only after confirmation, so navigateByScheduleType later builds
                        // its value object for this new type.
                        viewModel.setScheduleType(item)
                    }
                    confirmDialog.show()
                }
            }
        }
        binding.repeatItem.setOnClickListener {
            hideSoftInput(this)
            val items = listOf(
                SingleCheckedPopup.Item(
                    ShareProperty.PRIVATE,
                    getString(R.string.kPrivate),
                    viewModel.shareProperty == ShareProperty.PRIVATE
                ),
                SingleCheckedPopup.Item(
                    ShareProperty.PUBLIC,
                    getString(R.string.kShared),
                    viewModel.shareProperty == ShareProperty.PUBLIC
                )
            )
            PopupLauncher.showPickerDialog(
                requireContext(),
                getString(R.string.kSharedProperty),
                items
            ) { item, _ ->
                viewModel.shareProperty = item
            }
        }
        binding.startTimeItem.setOnClickListener {
            hideSoftInput(this)
            // The destination depends on the play type at the moment of the tap.
            navigateByScheduleType()
        }
    }

    /**
     * 根据不同的播放类型导航到不同的使用设置页
     */
    private fun navigateByScheduleType() {
        // Each branch wraps the current screenType with that type's own data; any other value of
        // scheduleType falls to else and nothing happens.
        when (viewModel.scheduleType) {
            ScheduleType.DAILY -> {
                // 按日
                val vo = DayScheduleVo(viewModel.screenType, viewModel.playScheduleSpans)
                findNavController().navigate(ScheduleEditDirections.actionToScheduleContent(vo))
            }
            ScheduleType.WEEKLY -> {
                // 按周
                val vo = WeekScheduleVo(viewModel.screenType, viewModel.weekSpanLists as ArrayList<MutableList<PlayScheduleSpan>>)
                findNavController().navigate(ScheduleEditDirections.actionToScheduleWeekContent(vo))
            }
            ScheduleType.LOOP -> {
                // 循环
                val vo = LoopScheduleVo(viewModel.screenType, viewModel.selectedPrograms)
                findNavController().navigate(ScheduleEditDirections.actionToLoopPlayScheduleSetting(vo))
            }
            else -> {}
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 保存排期
     */
    private fun saveSchedule() {
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so nothing after
        // the suspended save runs for a destroyed fragment.
        lifecycleScope.launch {
            loadingDialog.show()
            val result = viewModel.save()
            loadingDialog.dismiss()
            // Runs for every result, before the branch, success or error alike.
            getLoadingState(this@ScheduleEditFragment2).setLoading(true)
            // Any result other than Success or Error only closes the loading dialog and changes
            // nothing else.
            when(result) {
                is Result.Success -> {
                    saveSuccess()
                }
                is Result.Error -> {
                    ErrorMapper.showError(this@ScheduleEditFragment2, result)
                }
                else -> {}
            }
        }
    }


    /**
     * 发布排期
     */
    private fun releaseSchedule() {
        lifecycleScope.launch {
            loadingDialog.show()
            // Release goes through the same save call; only the handling of success differs from
            // saveSchedule.
            val result = viewModel.save()
            loadingDialog.dismiss()
            when(result) {
                is Result.Error -> {
                    ErrorMapper.showError(this@ScheduleEditFragment2, result)
                }
                is Result.Success -> {
                    // The success value is passed on as the schedule id for the release screen.
                    releaseSuccess(result.value)
                }
                else -> {}
            }
        }
    }


    /**
     * 显示确认退出对话框
     */
    private fun showExitConfirmDialog() {
        // activity may be null if the fragment is detached, so the keyboard is hidden only when an
        // activity is present.
        activity?.let { hideSoftInput(it) }
        // A non-zero scheduleId picks the edit wording, and 0 picks the create wording, so an id
        // of 0 is read as a schedule not yet created.
        val message = getString(
            if (viewModel.scheduleId != 0) R.string.kConfirmExitEditSchedule
            else R.string.kConfirmExitCreateSchedule
        )
        val confirmDialog = SimpleDialog(requireActivity())
        val textView = TextView(requireActivity())
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_normal))
        textView.text = message
        textView.gravity = Gravity.CENTER
        textView.textSize = 16f
        val padding = (24f * resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        confirmDialog.setCustomView(textView)
        confirmDialog.setLeftText(getString(R.string.kCancel))
        confirmDialog.setRightText(getString(R.string.kConfirm))
        confirmDialog.leftListener = SimpleDialog.OnButtonClickListener { dialog ->
            dialog.dismiss()
        }
        confirmDialog.setRightTextColor(R.color.colorPrimary)
        confirmDialog.rightListener = SimpleDialog.OnButtonClickListener { dialog ->
            dialog.dismiss()
            // navigateUp runs only on confirm; cancel just closes the dialog and the user stays on
            // this screen.
            findNavController().navigateUp()
        }
        confirmDialog.show()
    }
}
