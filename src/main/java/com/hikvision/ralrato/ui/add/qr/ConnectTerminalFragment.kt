/*
 * Connects the phone to a terminal's Wi-Fi network, checks whether the terminal is activated, then
 * logs in to it directly. onCreate starts the Wi-Fi connection from the navigation args, and a
 * 60-second countdown runs beside it. The connectStatus observer either offers the system Wi-Fi
 * settings on failure or queries activation on success. The activateResult observer, and a
 * navigation result, lead either to local activation or to jump, which logs in and branches on the
 * error sub-code. The timer and the view model's WifiStep/messageCode are shared by the observers,
 * the retry click and jump.
 */
package com.hikvision.ralrato.ui.add.qr

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.common.data.DirectLoginErrorInfo
import app.common.data.Result
import app.dispatch.UserRepository
import app.ui.binding.FragmentConnectTerminalBinding
import app.di.ScopeMarker
import app.error.showError
import app.extensions.formatSerialNo
import app.main.ActivityViewModel
import app.main.SearchViewModel
import app.module.view.ConnectClickListener
import app.module.view.ConnectTerminalFragmentArgs
import app.module.view.ConnectTerminalFragmentDirections
import app.module.view.ConnectTerminalViewModel
import app.module.view.ConnectTerminalViewModel.WifiStep
import app.module.view.messageCode
import app.module.login.WifiListViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.ErrorEditTextView
import com.hjq.toast.ToastUtils
import app.util.ViewUtils
import app.util.obtainSearchViewModel
import extensions.observeNavigationResult
import extensions.runDelayed
import javax.inject.Inject
import kotlinx.coroutines.launch
import widget.dialog.SimpleDialog

class ConnectTerminalFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var userRepository: UserRepository
    val viewModel: ConnectTerminalViewModel by viewModels { viewModelFactory }
    private var binding by AutoClearedValue<FragmentConnectTerminalBinding>(this)
    val args: ConnectTerminalFragmentArgs by navArgs()
    private var timedOut = false
    private var cancelTimerOnDestroy = true
    /**
     * Sixty-second connection window ticking once per second, e.g. millisUntilFinished 45300 shows
     * 45 on the tick and the step turns to WifiConnectFail when the window runs out.
     */
    private val connectTimer: CountDownTimer  = object : CountDownTimer(60 * 1000L, 1000) {
        override fun onFinish() {
            timedOut = true
            viewModel.setWifiStep(WifiStep.WifiConnectFail)
        }
        override fun onTick(millisUntilFinished: Long) {
            viewModel.messageCode = (millisUntilFinished / 1000).toInt()
        }
    }


    /**
     * The connection attempt starts here, once per fragment instance, rather than in
     * onActivityCreated, which can run again when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.connectWifi(
            args.terminalName,
            args.terminalPassword,
            args.serialNo
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectTerminalBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Gives the data-binding layout the view model so its expressions can read step and
        // countdown state.
        binding.setViewModel(viewModel)
        val searchViewModel = obtainSearchViewModel(this)

        // Observers use viewLifecycleOwner so they stop delivering once the view is destroyed.
        viewModel.connectStatus.observe(viewLifecycleOwner, Observer {
            if (it == WifiListViewModel.ConnectionState.FAILURE)  { // 连接失败时跳转到系统设置界面
                // Stopping the countdown here keeps onFinish from later overwriting the step with
                // WifiConnectFail while the failure dialog is shown.
                connectTimer.cancel()
                val positive = getString(R.string.kGoSystemWifi)
                val title = getString(R.string.kConnectFail)
                val negative = getString(R.string.kNotAllow)
                val content = getString(R.string.kProceed)
                val dialog = SimpleDialog(requireActivity())
                val messageTextView = TextView(requireActivity())
                val padding = ViewUtils.styleText(messageTextView, R.color.text_color_normal, positive, Gravity.CENTER, 16f)
                ViewUtils.layoutText(messageTextView, 24f, padding, padding, dialog, messageTextView)
                dialog.setTitleText(title)
                dialog.setLeftText(negative)
                dialog.setRightText(content)
                dialog.leftListener = SimpleDialog.OnClickListener { sDialog ->
                    sDialog.dismissWithAnimation(false)
                }
                dialog.setRightTextColor(R.color.colorPrimary)
                // Opens the system Wi-Fi settings with request code 1000 so the user can join the
                // network by hand, then closes the dialog.
                dialog.rightListener = SimpleDialog.OnClickListener { sDialog ->
                    startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 1000)
                    sDialog.dismissWithAnimation(false)
                }
                dialog.show()
            } else if (it == WifiListViewModel.ConnectionState.SUCCESS) {
                // Waits one second after the connection succeeds before asking the terminal at
                // args.ip for its activation state.
                runDelayed(1000L) {
                    viewModel.activateStatus(args.ip)
                }


            }
        })

        viewModel.activateResult.observe(viewLifecycleOwner, Observer {
            when(it) {
                is Result.Success -> {
                    // A true value means the terminal is already activated, so login proceeds.
                    // False sends the user to local activation with the terminal Wi-Fi
                    // credentials, user "admin" and an empty password.
                    if (it.value) {
                        jump(searchViewModel)
                    } else {
                        val action = ConnectTerminalFragmentDirections.actionToLocalActiveTerminal(
                            ip = args.ip,
                            serialNo = args.serialNo,
                            wiFiInfo = WiFiInfo(args.terminalName, args.terminalPassword, "admin", "")
                        )
                        NavHostFragment.findNavController(this@ConnectTerminalFragment).navigate(action)
                    }
                }
                is Result.Error -> showError(it)
            }
        })

        // Retry: this resets the countdown display and the step, and restarts the timer from the
        // full 60 seconds because CountDownTimer.start begins a new countdown. It then repeats the
        // connection attempt.
        binding.addressText.setOnClickListener {
            viewModel.messageCode = 0
            timedOut = false
            viewModel.setWifiStep(WifiStep.WifiConnecting)
            connectTimer.start()
            viewModel.connectWifi(args.terminalName, args.terminalPassword, args.serialNo)
        }

        // The countdown starts when the view is set up, alongside the attempt already begun in
        // onCreate.
        connectTimer.start()
        // A true result under "action_to_connect" marks the device as found and goes straight to
        // login.
        observeNavigationResult<Boolean>("action_to_connect") {
            if (it) {
                viewModel.setWifiStep(WifiStep.SadpDeviceSuccess)
                jump(searchViewModel)
            }
        }
    }

    /**
     * Runs in lifecycleScope so the suspending calls are cancelled with the fragment. Stored Wi-Fi
     * info is looked up by the formatted serial number. If none exists, the user is asked for a
     * password. Otherwise a direct login is tried with user "admin" and the stored userPassword.
     */
    private fun jump(searchViewModel: SearchViewModel) {
        lifecycleScope.launch {
            cancelTimerOnDestroy = true
            val wiFiInfo = viewModel.fetchWifiInfo(formatSerialNo(args.serialNo))
            when {
                wiFiInfo == null -> {
                    showPasswordDialog(searchViewModel)
                }
                else -> {
                    val response = userRepository.directConnectLogin(formatSerialNo(args.serialNo), args.ip, WiFiInfo(args.terminalName, args.terminalPassword, "admin", wiFiInfo.userPassword))
                    when (response) {
                        is Result.Success -> {
                            // On success the activity-scoped keep-alive is started and the search
                            // session is filled with the serial number and credentials before
                            // leaving for the main screen.
                            viewModel.setWifiStep(WifiStep.LoginSuccess)
                            ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java).startKeepLive()
                            searchViewModel.setKeyword(args.serialNo)
                            searchViewModel.setWifiInfo(WiFiInfo(args.terminalName, args.terminalPassword, "admin", wiFiInfo.userPassword))
                            // The non-null assertion throws if searchViewModel.wifiInfo is still
                            // null at this point.
                            viewModel.saveInfo(args.ip, searchViewModel.wifiInfo!!)
                            val action = ConnectTerminalFragmentDirections.actionToMainFragment()
                            NavHostFragment.findNavController(this@ConnectTerminalFragment).navigate(action)
                        }
                        is Result.Error -> {
                            // LoginFail is set before branching, so every error path leaves the
                            // step in the failed state.
                            viewModel.setWifiStep(WifiStep.LoginFail)
                            when(response) {
                                is Result.Error.DirectConnectError -> {
                                    // NotActivate goes to local activation with the stored info.
                                    // passwordError toasts and asks for a password again.
                                    // MaxAccount only toasts. lock shows the remaining lock time.
                                    // Any other sub-code uses the generic error display.
                                    when(response.subCode) {
                                        "NotActivate" -> {
                                            val action = ConnectTerminalFragmentDirections.actionToLocalActiveTerminal(
                                                ip = args.ip,
                                                serialNo = args.serialNo,
                                                wiFiInfo = wiFiInfo
                                            )
                                            NavHostFragment.findNavController(this@ConnectTerminalFragment).navigate(action)
                                        }
                                        "passwordError" -> {
                                            ToastUtils.show(R.string.kPasswordError)
                                            showPasswordDialog(searchViewModel)
                                        }
                                        "MaxAccount" -> {
                                            ToastUtils.show(R.string.kLoginMaxAccount)
                                        }
                                        "lock" -> {
                                            val extra = response.extra
                                            // When the extra is not DirectLoginErrorInfo, nothing
                                            // is shown for a lock.
                                            if (extra is DirectLoginErrorInfo) {
                                                // lock time is given in seconds
                                                val loginTime = org.joda.time.DateTime(extra.lockTime.toLong() * 1000, org.joda.time.DateTimeZone.UTC).toString("mm:ss")
                                                ToastUtils.show(getString(R.string.kAccountLockedInfo, loginTime))
                                            }
                                        }
                                        else -> {
                                            showError(response)
                                        }
                                    }
                                }
                                else -> showError(response)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog's confirm button is handled by ConnectClickListener, which gets the password
     * field, this fragment and the search session. Cancel just dismisses the dialog.
     */
    private fun showPasswordDialog(searchViewModel: SearchViewModel) {
        val context = requireContext()
        val title = getString(R.string.kTerminalLogin)
        // Inflated without a parent because SimpleDialog hosts the view through setCustomView.
        val customView = LayoutInflater.from(context).inflate(R.layout.dialog_passwod_login, null)
        val dialogTitle = customView.findViewById<TextView>(R.id.title)
        val editText = customView.findViewById<ErrorEditTextView>(R.id.passwordEditText)
        dialogTitle.text = title
        val dialog = SimpleDialog(context)
        dialog.setCustomView(customView)
        dialog.setLeftText(R.string.kCancel)
        dialog.leftListener = SimpleDialog.OnClickListener { sDialog ->
            sDialog.dismissWithAnimation(false)
        }
        dialog.setRightText(R.string.kConfirm)
        dialog.setRightTextColor(R.color.colorPrimary)
        dialog.rightListener = ConnectClickListener(passwordView = editText, fragment = this, terminalSession = searchViewModel)
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops ticks and onFinish from touching the view model after the view is
        // gone, as long as the flag is set.
        if (cancelTimerOnDestroy) {
            connectTimer.cancel()
        }
    }

}
