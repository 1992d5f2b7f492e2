/*
 * Shows and controls one directly connected terminal as a page of a bottom-tab host. onCreateView
 * inflates the binding, and onActivityCreated then uses it, so that order is required.
 * onActivityCreated takes a view model shared through the parent fragment, selects tab 2 and
 * routes taps on the other tabs to the page callback. It ties each settings item to a listener
 * object or a view model call. It then observes the view model's results through showResource,
 * which shows one shared progress dialog while a request runs and, on success, a toast, snackbar,
 * reload or bottom button.
 */
package app.terminal.directconnect

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import app.base.ImageBindingHolder
import app.main.ActivityViewModel
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.di.ScopeMarker
import app.directconnect.DirectConnectClient
import app.error.showError
import app.main.BaseFragment
import app.main.PageCallback
import app.main.SearchViewModel
import app.util.DimensUtils
import app.util.loadingDialog
import app.util.setFragmentResultListener
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.R.id
import com.hikvision.infopub.databinding.FragmentDirectConnectTerminalBinding
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.BottomTabBar
import com.google.android.material.snackbar.Snackbar
import com.hjq.toast.ToastUtils
import log.once.OneShot
import unnamed.NavClickListener2
import widget.dialog.SimpleDialog
import javax.inject.Inject

class DirectConnectTerminalFragment : BaseFragment(), ScopeMarker {

    /**
     * Must be injected before onActivityCreated; otherwise reading it, or pageViewModel, throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView; every listener and observer below reaches views through it, so they
     * only work while the page's view exists.
     */
    private var binding by AutoClearedValue<FragmentDirectConnectTerminalBinding>(this)

    /**
     * Passed to DataBindingUtil.inflate as the binding component, and its imageBindings also loads
     * the full-screen preview picture.
     */
    private val lifecycleObserver = ImageBindingHolder(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_direct_connect_terminal, container, false, lifecycleObserver)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the parent fragment, so other pages under that parent get
        // the same instance; requireParentFragment throws if this page has no parent fragment.
        val viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(DirectConnectTerminalViewModel::class.java)
        // The name shown is the directIp of the ActivityViewModel's hcpService client.
        viewModel.terminalName = terminalName(hostActivity().currentTerminal())
        //选中当前页面对应的底部tab
        val tabView = requireView().findViewById<BottomTabBar>(R.id.tabView)
        // Index 2 is this page, so the bar needs at least three tabs, or this throws
        // IndexOutOfBoundsException.
        tabView.tabs[2].isSelected = true
        //点击其他tab时切换页面
        tabView.tabs.forEachIndexed { index, _ ->
            tabView.tabs[index].setOnClickListener(TabClickListener(index))
        }
        // The model and lifecycle owner are bound before loadTerminal, so whatever the load posts
        // reaches the layout.
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.loadTerminal()
        // Passes refresh = false, so the preview shows the picture already in playInfo without
        // asking for a new one.
        binding.thumbImage.setOnClickListener { toTabCallback()?.showPreviewFullScreen(false) }
        binding.titleText.setOnClickListener(LogExportClickListener(this, viewModel))
        binding.modeItem.setOnClickListener(OrientationClickListener(this, viewModel))
        // A StaticSwitch does not toggle itself on a tap, so isChecked is still the shown state;
        // the view model asks for the other one. The cast fails if the view stops being Checkable.
        binding.enableSwitch.setOnClickListener { viewModel.getBlackScreenPlan(state = (it as Checkable).isChecked) }
        binding.typeItem.setOnClickListener(NavClickListener2(1, this, viewModel))
        binding.resolutionItem.setOnClickListener(NavClickListener2(2, this, viewModel))
        // Same pattern as enableSwitch, for the auto close plan.
        binding.autoSwitch.setOnClickListener { viewModel.getAutoClosePlan(state = (it as Checkable).isChecked) }
        binding.extraItem.setOnClickListener(OutputModeClickListener(this, viewModel))
        // getTimeZone is the extension below: it builds a TimeZoneClickListener and fires it at
        // once with leftItem as the view.
        binding.leftItem.setOnClickListener { viewModel.getTimeZone() }
        val host = hostActivity()
        binding.sizeText2.setOnClickListener {
            host.toHelp {
                title = requireContext().getString(R.string.screen_help)
                layout = HelpDialogFragment.SCREEN
            }
        }
        binding.rightItem.setOnClickListener(VolumeClickListener(this, viewModel))
        binding.sizeItem.setOnClickListener(BrightnessClickListener(this, viewModel))
        binding.timeItem.setOnClickListener(ResolutionClickListener(this, viewModel))
        binding.contentLayout.setOnClickListener(NavClickListener2(0, this, viewModel))
        // The page's title opens the known terminals, with the terminal and Wi-Fi of this connection.
        requireView().findViewById<View>(R.id.searchTerminal).setOnClickListener(
            NavClickListener2(3, this, ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)))
        val activityViewModel = ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java)
        // A single loading dialog serves every result below, so overlapping requests share one
        // show and dismiss.
        val progressDialog = createProgressDialog()
        viewModel.confirmDialog.observe(viewLifecycleOwner, dialogObserver())
        // A true result shows the tip toast; false needs nothing more, because showResource has
        // already shown any error.
        viewModel.shutdownRebootResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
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
        // Uses resultObserver rather than operationObserver, so each redelivery of the same value,
        // such as after the view is recreated, runs showBottomButton again.
        viewModel.terminalInfoResult.observe(viewLifecycleOwner, resultObserver(progressDialog) {
            when {
                it -> viewModel.showBottomButton()
            }
        })
        // A successful time zone change is shown as a snackbar on this page's view rather than as
        // a toast.
        viewModel.timeZoneResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> activityViewModel.showSnackbar(R.string.time_zone_set_success)
            }
        })
        // Assigning the same model again makes the binding re-read every bound field.
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer { binding.model = viewModel })
        // After a successful volume change, the terminal is loaded again so the page shows the new
        // value; brightness and resolution do the same below.
        viewModel.volumeResult.observe(viewLifecycleOwner, operationObserver(progressDialog) {
            when {
                it -> {
                    showMessage(R.string.volume_set_success)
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
        // Results sent under this key are handed to TimePlanTypeSelector with the shared view
        // model.
        setFragmentResultListener("TIME_PLAN_TO_DIRECT_CONNECT", TimePlanTypeSelector(viewModel))
    }

    override fun refreshData() {
    }

    // Below: what onActivityCreated calls on this page, its host and its view model.

    /** The view model onActivityCreated gets: the one shared through the parent fragment. */
    private val pageViewModel: DirectConnectTerminalViewModel
        get() = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(DirectConnectTerminalViewModel::class.java)

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    private fun hostActivity() = requireActivity()

    /** The client of the terminal this app is connected to directly. */
    private fun FragmentActivity.currentTerminal(): DirectConnectClient =
        ViewModelProvider(this).get(ActivityViewModel::class.java).hcpService

    private fun terminalName(terminal: DirectConnectClient) = terminal.directIp

    /**
     * The callback may be null, so every caller uses a safe call and does nothing when it is
     * missing.
     */
    private fun toTabCallback() = callback

    /** Shows the terminal's last screenshot over the whole screen; a tap closes it. */
    @Suppress("UnusedReceiverParameter")
    private fun PageCallback.showPreviewFullScreen(refresh: Boolean) {
        val viewModel = pageViewModel
        // With refresh false, the picture shown is whatever playInfo already holds.
        if (refresh) viewModel.refresh()
        // With no picture yet, no dialog opens.
        val picture = viewModel.playInfo.value ?: return
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(requireContext())
        image.setBackgroundColor(Color.BLACK)
        image.setOnClickListener { dialog.dismiss() }
        lifecycleObserver.imageBindings.loadImage(image, picture, null, null)
        dialog.setContentView(image)
        dialog.show()
    }

    /**
     * The extension receiver is passed as the listener's view model, so the call works the same as
     * a tap on leftItem.
     */
    private fun DirectConnectTerminalViewModel.getTimeZone() =
        TimeZoneClickListener(this@DirectConnectTerminalFragment, this).onClick(binding.leftItem)

    private fun createProgressDialog() = loadingDialog(R.string.kRequesting)

    private fun showMessage(@StringRes message: Int) = ToastUtils.show(message)

    @Suppress("UnusedReceiverParameter")
    private fun ActivityViewModel.showSnackbar(@StringRes message: Int) =
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()

    /** A message id is shown as a toast; a (message id, action) pair asks first, then runs the action. */
    private fun <T> dialogObserver() = Observer<T> { value ->
        if (value is Int) {
            ToastUtils.show(value)
        } else if (value is Pair<*, *>) {
            // value.first must be an Int string id, or the cast throws ClassCastException; pairs
            // of other shapes are not checked.
            val message = TextView(requireActivity()).apply {
                text = getString(value.first as Int)
                gravity = Gravity.CENTER
                val horizontal = DimensUtils.dp2px(context, 16f)
                val vertical = DimensUtils.dp2px(context, 24f)
                setPadding(horizontal, vertical, horizontal, vertical)
            }
            val dialog = SimpleDialog(requireActivity())
            dialog.setCustomView(message)
            dialog.setLeftText(R.string.kCancel)
            dialog.setRightText(R.string.kConfirm)
            dialog.leftListener = SimpleDialog.OnButtonClickListener { it.dismissWithAnimation(false) }
            dialog.setRightTextColor(R.color.colorPrimary)
            // The action runs before the dialog closes, and only on confirm; cancel just
            // dismisses. Values that are neither Int nor Pair are ignored.
            dialog.rightListener = SimpleDialog.OnButtonClickListener {
                @Suppress("UNCHECKED_CAST")
                (value.second as () -> Unit)()
                it.dismissWithAnimation(false)
            }
            dialog.show()
        }
    }

    /** For one-shot results: progress while loading, an error on failure; onDone(success) after. */
    private fun operationObserver(dialog: Dialog?, onDone: (Boolean) -> Unit) = Observer<Any?> { event ->
        val resource = (event as OneShot<*>).take() as Resource<*>? ?: return@Observer
        showResource(resource, dialog, onDone)
    }

    /** The same for results read again and again. */
    private fun resultObserver(dialog: Dialog?, onDone: (Boolean) -> Unit) = Observer<Any?> { value ->
        showResource(value as Resource<*>? ?: return@Observer, dialog, onDone)
    }

    /**
     * For example, volumeResult goes LOADING (dialog shown), then SUCCESS (dialog dismissed,
     * onDone(true), toast and reload). On FAILED the dialog is dismissed, the error is shown if
     * there is one, and onDone(false) runs, which every caller here ignores.
     */
    private fun showResource(resource: Resource<*>, dialog: Dialog?, onDone: (Boolean) -> Unit) {
        when (resource.state) {
            NetworkStatus.LOADING -> dialog?.show()
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                onDone(true)
            }
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                resource.error?.let { showError(it) }
                onDone(false)
            }
        }
    }

    /**
     * Tapping tab 2, this page, does nothing; any other index asks the page callback to switch
     * pages.
     */
    inner class TabClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (index != 2) toTabCallback()?.onPageSelected(index)
        }
    }
}
