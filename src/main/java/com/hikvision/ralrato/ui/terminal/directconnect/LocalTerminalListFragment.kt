/*
 * Shows the terminals found by a local network search and lets the user open one of three next
 * steps: activate a terminal, log in to it directly, or start a QR-code or Wi-Fi connection.
 * onCreate copies the navigation arguments into LocalTerminalListViewModel. onActivityCreated then
 * attaches observers to the view model's LiveData, starts the search behind a progress dialog and
 * builds the list three seconds later. The list is built in a chain: apDeviceList feeds
 * getTerminalList, whose terminalList output fills DeviceListAdapter. Helper observers call back
 * into jump, which opens the activation screen or logs in with stored or typed credentials, and
 * the companion object holds the menu items, permissions and dialogs these paths share.
 */
package com.hikvision.ralrato.ui.terminal.directconnect

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.common.data.DirectLoginErrorInfo
import app.common.data.Result
import app.di.ScopeMarker
import app.dispatch.UserRepository
import app.error.ActionRunnable
import app.error.showError
import app.extensions.createDialog
import app.extensions.formatSerialNo
import app.util.obtainSearchViewModel
import app.extensions.showConfirmActionDialog
import app.main.ActivityViewModel
import app.main.SearchViewModel
import app.menu.MenuItem
import app.menu.PopupMenu
import app.terminal.directconnect.ConnectResultObserver
import app.terminal.directconnect.ConnectStateObserver
import app.terminal.directconnect.DeleteResultObserver
import app.terminal.directconnect.DeviceLookupObserver
import app.terminal.directconnect.LocalTerminalListFragmentArgs
import app.terminal.directconnect.LocalTerminalListFragmentDirections
import app.terminal.directconnect.LocalTerminalListViewModel
import app.terminal.directconnect.LocationSettingsAction
import app.terminal.directconnect.LoginConfirmListener
import app.terminal.directconnect.NavigateListAction
import app.terminal.directconnect.NavigatePlanAction
import app.terminal.directconnect.ui.adapter.DeviceListAdapter
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.widget.ErrorEditTextView
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import unnamed.NavigateToScheduleAction
import unnamed.CancelListener
import widget.dialog.SimpleDialog

/**
 * Keeps per-screen state in a fragment-scoped view model, so values set in onCreate and by the
 * observers survive when only the view is recreated.
 */
class LocalTerminalListFragment : Fragment(), ScopeMarker {

    /**
     * Used only in jump, to perform the direct login against the chosen terminal.
     */
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily through viewModelFactory on first access, so the injected factory must
     * already be set when onCreate first reads viewModel.
     */
    internal val viewModel by viewModels<LocalTerminalListViewModel> { viewModelFactory }

    private val navArgs: LocalTerminalListFragmentArgs by navArgs()

    /**
     * Built once on first use and reused by every jump call, covering both the stored-credential
     * lookup and the login request.
     */
    private val loginDialog by lazy { createDialog(R.string.kLogin) }

    /**
     * Built lazily on first access and then reused for the fragment's lifetime.
     */
    internal val connectingDialog by lazy { createDialog(R.string.kConnectingWiFi) }

    /**
     * Decides whether onDestroyView calls viewModel.stop(). jump clears it before navigating to
     * the activation screen and sets it again on the login path.
     */
    private var releaseOnDestroy = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_local_terminal_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The same search view model is handed to the observers that need it and later reaches
        // jump and saveDeviceAndConnect.
        val searchViewModel = obtainSearchViewModel(this)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not end up with duplicate observers.
        viewModel.apSearchResult.observe(
            viewLifecycleOwner,
            ConnectResultObserver(this, searchViewModel)
        )

        viewModel.connectStatus.observe(viewLifecycleOwner, ConnectStateObserver(this))

        viewModel.deviceBySerial.observe(
            viewLifecycleOwner,
            DeviceLookupObserver(this, searchViewModel)
        )

        viewModel.terminalInfoResult.observe(viewLifecycleOwner, DeleteResultObserver(this))

        // The dialog is shown before the search result is read. On an error it is dismissed at
        // once and the error shown; otherwise it stays until the delayed task below closes it.
        val dialog = createDialog(R.string.kTerminalSearching)
        dialog.show()
        val apDeviceSearchResult = viewModel.getDeviceSearchResult()
        if (apDeviceSearchResult is Result.Error) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            showError(apDeviceSearchResult)
        }

        val deviceListAdapter = DeviceListAdapter()

        // The adapter is attached before the list observers are registered, so the terminalList
        // observer always has it to fill.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = deviceListAdapter

        // The searching dialog is closed, the list built from what the search found and the
        // search reset 3 seconds later whatever the outcome. If the view is already gone, nothing
        // is posted.
        view?.postDelayed(ActionRunnable {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            viewModel.buildApDeviceList()
            viewModel.resetSearch()
        }, 3_000)

        // Each new access-point device list triggers a terminal lookup, whose output arrives
        // through terminalList below.
        viewModel.apDeviceList.observe(viewLifecycleOwner, Observer { value ->
            viewModel.getTerminalList(value)
        })

        viewModel.terminalList.observe(viewLifecycleOwner, Observer { value ->
            requireView().findViewById<TextView>(R.id.count).text =
                getString(R.string.kOnlineTerminal, 1, value.size)
            // The whole list is replaced and notifyDataSetChanged rebinds every row on each
            // update.
            deviceListAdapter.items = value
            deviceListAdapter.notifyDataSetChanged()
        })

        // Passes selectedSerialNo, which onCreate first took from the navigation arguments, to the
        // multi-terminal screen.
        requireView().findViewById<TextView>(R.id.multiOperate).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                LocalTerminalListFragmentDirections.actionToLocalMutilTerminalList(
                    viewModel.selectedSerialNo
                )
            )
        }

        requireView().findViewById<ImageView>(R.id.add).setOnClickListener {
            // The permission check below runs each time a menu item is picked, not once when the
            // popup opens.
            PopupMenu(it.context, listOf(qrCodeConnectItem, wifiConnectItem)) { menuItem ->

                val deniedPermissions = requiredPermissions.any { permission ->
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                }

                // Request code 1001 stands for the QR item and 1000 for the Wi-Fi item;
                // onRequestPermissionsResult maps them back. When both permissions are granted,
                // the location check runs first and the action only after it passes.
                when (menuItem.id) {
                    R.id.qr_code_connect -> {
                        if (deniedPermissions) {
                            requestPermissions(requiredPermissions, 1001)
                        } else {
                            ensureLocationEnabled(this, NavigateToScheduleAction(0, this))
                        }
                    }
                    R.id.wifi_connect -> {
                        if (deniedPermissions) {
                            requestPermissions(requiredPermissions, 1000)
                        } else {
                            ensureLocationEnabled(this, NavigateToScheduleAction(1, this))
                        }
                    }
                }

            }.showAtAnchor(requireView().findViewById<ImageView>(R.id.add))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onActivityCreated, so the view model holds the navigation arguments
        // before any observer or click uses them. It is not repeated when only the view is
        // recreated.
        viewModel.selectedSerialNo = navArgs.serialNo
        viewModel.currentWifiInfo = navArgs.wiFiInfo
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped when jump has just navigated to the activation screen, so that navigation does
        // not stop the view model.
        if (releaseOnDestroy) {
            viewModel.stop()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // After a grant, the location check runs and then NavigateListAction for the QR request or
        // NavigatePlanAction for the Wi-Fi request. Any other request code is ignored.
        if (requestCode == 1001) {
            checkPermissions(grantResults) {
                ensureLocationEnabled(this, NavigateListAction(this))
            }
        } else if (requestCode == 1000) {
            checkPermissions(grantResults) {
                ensureLocationEnabled(this, NavigatePlanAction(this))
            }
        }
    }

    /**
     * Runs action when every permission in the result is granted. Otherwise it may point the user
     * to the app's system settings.
     */
    private fun checkPermissions(grantResults: IntArray, action: () -> Unit) {

        // An empty grantResults array counts as granted here, because all on an empty array is
        // true.
        val isGrant = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (isGrant) {
            action.invoke()
        } else {
            // The settings dialog appears unless every permission would still show a rationale.
            // For example, camera returning true and location returning false gives isPermDis
            // false, so the dialog is shown, since the system request cannot be relied on to
            // reappear for that permission.
            val isPermDis = requiredPermissions.all { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    permission
                )
            }
            if (!isPermDis) {
                val message = getString(R.string.kCameraPermissionDetail)
                val negativeText = getString(R.string.kCancel)
                val positiveText = getString(R.string.kConfirm)
                SimpleDialog(requireActivity()).apply {
                    val messageView = TextView(requireActivity())
                    val padding = ViewUtils.styleMessageText(
                        messageView,
                        R.color.text_color_normal,
                        message,
                        17,
                        16f
                    )
                    ViewUtils.setMessageContent(messageView, 24f, padding, padding, this, messageView)
                    this.setLeftText(negativeText)
                    this.setRightText(positiveText)
                    this.leftListener = SimpleDialog.OnButtonClickListener { sw ->
                        sw.dismissWithAnimation(false)
                    }
                    this.setRightTextColor(R.color.colorPrimary)
                    this.rightListener = SimpleDialog.OnButtonClickListener { sw ->
                        val data = Uri.parse("package:${requireContext().packageName}")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, data)
                        requireContext().startActivity(intent)
                        sw.dismissWithAnimation(false)
                    }
                    show()
                }
            }
        }
    }

    /**
     * Either sends a non-activated terminal to the activation screen, or logs in to an activated
     * one using stored credentials when present and a password dialog otherwise.
     */
    internal fun jump(device: SadpDevice, viewModel: SearchViewModel) {
        if (!device.isActivated) {
            releaseOnDestroy = false
            // A missing address or serial becomes an empty string, while targetWifiInfo is
            // asserted non-null and throws if it was never set.
            val deviceAddress = device.ipv4Address.orEmpty()
            val serialNo = device.serialNo.orEmpty()
            val navDirection =
                LocalTerminalListFragmentDirections.actionToLocalActiveTerminal(
                    deviceAddress,
                    serialNo,
                    this.viewModel.targetWifiInfo!!
                )
            NavHostFragment.findNavController(this).navigate(navDirection)
        } else {
            // Runs in lifecycleScope, so the lookup and login are cancelled if the fragment is
            // destroyed.
            lifecycleScope.launch {
                releaseOnDestroy = true
                loginDialog.show()
                // The serial goes through formatSerialNo here and in the login call, so both use
                // the same form.
                val searchTerminalResult = this@LocalTerminalListFragment.viewModel
                    .searchTerminalInfo(formatSerialNo(device.serialNo.orEmpty()))
                // No stored credentials for this terminal: the user is asked for a password
                // instead.
                if (searchTerminalResult == null) {
                    loginDialog.dismiss()
                    showLoginDialog(this@LocalTerminalListFragment, device, viewModel)
                } else {
                    // copy keeps the target network fields and replaces only the user name and
                    // password.
                    val loginWifiInfo =
                        this@LocalTerminalListFragment.viewModel.targetWifiInfo!!.copy(
                            userName = searchTerminalResult.userName,
                            userPassword = searchTerminalResult.userPassword
                        )
                    val result = userRepository.directConnectLogin(
                        formatSerialNo(device.serialNo.orEmpty()),
                        device.ipv4Address.orEmpty(),
                        wifiInfo = loginWifiInfo
                    )
                    // On success the device is saved and connected before navigating to the main
                    // screen.
                    if (result is Result.Success) {
                        loginDialog.dismiss()
                        saveDeviceAndConnect(this@LocalTerminalListFragment, viewModel, device)
                        NavHostFragment.findNavController(this@LocalTerminalListFragment)
                            .navigate(LocalTerminalListFragmentDirections.actionToMain())
                    } else if (result is Result.Error) {
                        loginDialog.dismiss()
                        // The safe cast leaves other Error subtypes with a null subError, so they
                        // reach showError.
                        val subError = result as? Result.Error.DirectConnectError
                        val subCode = subError?.subCode
                        if (subError != null && subCode == "passwordError") {
                            ToastUtils.show(R.string.kPasswordError)
                            showLoginDialog(this@LocalTerminalListFragment, device, viewModel)
                        } else if (subError != null && subCode == "lock") {
                            val extra = subError.extra
                            if (extra is DirectLoginErrorInfo) {
                                // lockTime is taken as seconds and multiplied into milliseconds,
                                // then printed as minutes and seconds in UTC. For example, 125
                                // becomes 125000 ms, which prints "02:05".
                                val lastLockTimeText =
                                    DateTime(extra.lockTime * 1000L, DateTimeZone.UTC).toString("mm:ss")
                                ToastUtils.show(
                                    getString(
                                        R.string.kAccountLockedInfo,
                                        lastLockTimeText
                                    )
                                )
                            }
                        } else {
                            showError(result)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The id of each item is what the menu callback matches in its when branch.
         */
        private val qrCodeConnectItem = MenuItem(
            R.drawable.scan,
            R.string.kQrCodeConnection,
            R.id.qr_code_connect
        )

        private val wifiConnectItem = MenuItem(
            R.drawable.wifi,
            R.string.kWifiConnection,
            R.id.wifi_connect
        )

        /**
         * Both permissions are checked and requested together, so a missing one of either kind
         * triggers a request for both.
         */
        private val requiredPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Runs action when the device location setting is on, and otherwise asks the user to open
         * location settings.
         */
        private fun ensureLocationEnabled(
            fragment: LocalTerminalListFragment,
            action: () -> Unit
        ) {

            val context = fragment.requireContext()

            var isLocationOpen = false
            try {
                // A LOCATION_MODE of 0 means off and any other value counts as on. If the setting
                // is missing, the exception leaves isLocationOpen false and the dialog is shown.
                if (Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    ) != 0
                ) {
                    isLocationOpen = true
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }

            if (isLocationOpen) {
                action.invoke()
            } else {
                // The action is not run here; the positive button only hands control to
                // LocationSettingsAction.
                fragment.showConfirmActionDialog(
                    message = fragment.getString(R.string.kPleaseOpenLocation),
                    positiveText = fragment.getString(R.string.kOpenLocation),
                    positiveListener = LocationSettingsAction(fragment)
                )
            }
        }

        /**
         * Asks for a terminal password and passes the login on to LoginConfirmListener.
         */
        private fun showLoginDialog(
            fragment: LocalTerminalListFragment,
            device: SadpDevice,
            viewModel: SearchViewModel
        ) {
            val context = fragment.requireContext()

            val title = fragment.getString(R.string.kTerminalLogin)

            val content =
                LayoutInflater.from(context).inflate(R.layout.dialog_passwod_login, null).apply {
                    this.findViewById<TextView>(R.id.title).text = title
                }

            val dialog = SimpleDialog(context).apply {
                this.customView = content
                this.setLeftText(R.string.kCancel)
                this.leftListener = CancelListener.DISMISS
                this.setRightText(R.string.kConfirm)
                this.setRightTextColor(R.color.colorPrimary)
                // Confirm hands the password field, this fragment, the device and the search view
                // model to LoginConfirmListener, while cancel only dismisses.
                this.rightListener = LoginConfirmListener(
                    content.findViewById<ErrorEditTextView>(R.id.passwordEditText),
                    fragment,
                    device,
                    viewModel
                )
            }
            dialog.show()
        }

        /**
         * Called after a successful login, here and through the internal visibility by other
         * callers in the module.
         */
        internal fun saveDeviceAndConnect(
            fragment: LocalTerminalListFragment,
            viewModel: SearchViewModel,
            device: SadpDevice
        ) {
            // The activity-scoped ActivityViewModel is shared with other fragments of that
            // activity and outlives this fragment, so keep-alive continues after navigation.
            ViewModelProvider(fragment.requireActivity())
                .get(ActivityViewModel::class.java)
                .startKeepLive()
            // The keyword is the unformatted serial, unlike the formatted one used for lookup and
            // login.
            viewModel.setKeyword(device.serialNo.orEmpty())

            val terminalViewModel = fragment.viewModel
            viewModel.setWifiInfo(terminalViewModel.currentWifiInfo)

            // currentWifiInfo comes from the navigation arguments and is asserted non-null, so a
            // missing value throws here.
            terminalViewModel.updateLoginInfo(
                device.ipv4Address.orEmpty(),
                terminalViewModel.currentWifiInfo!!
            )
        }
    }
}
