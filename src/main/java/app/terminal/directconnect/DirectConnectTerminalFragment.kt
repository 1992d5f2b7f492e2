package app.terminal.directconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.ImageBindingHolder
import app.main.ActivityViewModel
import app.main.BaseFragment
import app.main.PageCallback
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.R.id
import com.hikvision.infopub.databinding.FragmentDirectConnectTerminalBinding
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.BottomTabBar
import javax.inject.Inject

class DirectConnectTerminalFragment : BaseFragment(), PageCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding by AutoClearedValue<FragmentDirectConnectTerminalBinding>(this)

    private val lifecycleObserver = ImageBindingHolder(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The holder is passed as the DataBindingComponent, so binding adapters in this layout are
        // resolved through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_direct_connect_terminal, container, false, lifecycleObserver)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the parent fragment, so it is shared with the parent and its
        // other children and outlives this fragment's view.
        val viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(DirectConnectTerminalViewModel::class.java)
        viewModel.setTerminalName(terminalName(hostActivity().currentTerminal()))
        //选中当前页面对应的底部tab
        val tabView = requireView().findViewById<BottomTabBar>(id.tabView)
        // Index 2 is this page's own tab; TabClickListener skips the same index, so both places
        // must change together.
        tabView.tabs[2].isSelected = true
        //点击其他tab时切换页面
        tabView.tabs.forEachIndexed { index, _ ->
            tabView.tabs[index].setOnClickListener(TabClickListener(index))
        }
        binding.model = viewModel
        // Bound LiveData follows the view's lifecycle, so updates stop when the view is destroyed
        // even if the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.loadTerminal()
        binding.thumbImage.setOnClickListener { toTabCallback()?.showPreviewFullScreen(false) }
        binding.titleText.setOnClickListener { viewModel.exportLog() }
        binding.modeItem.setOnClickListener { showTerminalOrientationDialog(viewModel.getTerminalOrientation()) { viewModel.setOrientation(it) } }
        // A Checkable view has already toggled itself when the click listener runs, so isChecked
        // is the new state. The cast fails if the view in the layout stops being Checkable.
        binding.enableSwitch.setOnClickListener { viewModel.getBlackScreenPlan(state = (it as Checkable).isChecked) }
        binding.typeItem.setOnClickListener { findNavController().toBlackScreenPlan() }
        binding.resolutionItem.setOnClickListener { findNavController().toAutoClosePlan() }
        binding.autoSwitch.setOnClickListener { viewModel.getAutoClosePlan(state = (it as Checkable).isChecked) }
        binding.extraItem.setOnClickListener { viewModel.showOutputModeDialog() }
        binding.leftItem.setOnClickListener { viewModel.getTimeZone() }
        val host = hostActivity()
        binding.sizeText2.setOnClickListener {
            host.toHelp {
                title = requireContext().getString(R.string.screen_help)
                layout = HelpDialogFragment.SCREEN
            }
        }
        binding.rightItem.setOnClickListener { viewModel.setVolume() }
        binding.sizeItem.setOnClickListener { viewModel.centerBackLightAdjust() }
        binding.timeItem.setOnClickListener { viewModel.changeResolution() }
        binding.contentLayout.setOnClickListener { findNavController().toScreenSetting() }
        val activityViewModel = ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java)
        // One progress dialog is shared by all the operation observers below.
        val progressDialog = createProgressDialog()
        viewModel.confirmDialog.observe(viewLifecycleOwner, dialogObserver())
        viewModel.shutdownRebootResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            // Only a true result shows a message here; false adds nothing in this block.
            when {
                it -> showMessage(R.string.terminal_shutdown_reboot_tips)
            }
        })
        viewModel.messageDialog.observe(viewLifecycleOwner, dialogObserver())
        viewModel.shutdownResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> showMessage(R.string.terminal_shutdown_tips)
            }
        })
        viewModel.rebootResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> showMessage(R.string.terminal_reboot_tips)
            }
        })
        viewModel.screenshotResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> showMessage(R.string.terminal_screenshot_tips)
            }
        })
        viewModel.logExportResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> showMessage(R.string.terminal_log_export_tips)
            }
        })
        viewModel.logReportResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> showMessage(R.string.terminal_report_log)
            }
        })
        viewModel.settingResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> showMessage(R.string.help_set_success)
            }
        })
        viewModel.terminalInfoResult.observe(viewLifecycleOwner, resultObserver(progressDialog) {
            when {
                it -> viewModel.showBottomButton()
            }
        })
        viewModel.timeZoneResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> activityViewModel.showSnackbar(R.string.time_zone_set_success)
            }
        })
        // Reassigning the same model makes the binding re-evaluate every expression.
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer { binding.model = viewModel })
        viewModel.volumeResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> {
                    showMessage(R.string.volume_set_success)
                    // The terminal is reloaded after a successful change so the screen shows the
                    // values now on the device.
                    viewModel.loadTerminal()
                }
            }
        })
        viewModel.brightnessResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> {
                    showMessage(R.string.brightness_set_success)
                    viewModel.loadTerminal()
                }
            }
        })
        viewModel.resolutionResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> {
                    showMessage(R.string.resolution_set_success)
                    viewModel.loadTerminal()
                }
            }
        })
        // The key must match the one the time plan screen sends its result under, or the result
        // never arrives.
        setFragmentResultListener("TIME_PLAN_TO_DIRECT_CONNECT", TimePlanTypeSelector(viewModel))
    }

    override fun refreshData() {
    }

    inner class TabClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // Tapping the tab already shown does nothing instead of reselecting the current page.
            if (index != 2) toTabCallback()?.onPageSelected(index)
        }
    }
}
