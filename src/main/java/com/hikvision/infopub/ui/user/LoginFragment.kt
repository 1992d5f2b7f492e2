/*
 * Wires LoginViewModel's streams to the screen: the login result, the captcha, the new-password
 * result and the direct-connect event. One loading dialog is shown on LOADING and dismissed on
 * either outcome. A successful login saves the entered info, starts the keep-alive in the
 * activity-scoped view model and navigates to main. Failures are sorted in onLoginFailed. A back
 * press opens a confirmation dialog before leaving.
 */
package com.hikvision.infopub.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus.FAILED
import app.common.data.NetworkStatus.LOADING
import app.common.data.NetworkStatus.SUCCESS
import app.common.data.Result
import app.di.ScopeMarker
import app.error.ErrorMapper
import app.injection.handler.FalseResultCallback
import app.injection.handler.FragmentResultCallback
import app.injection.handler.LoginFragmentDirections
import app.injection.handler.LoginViewModel
import app.injection.handler.NavToScanQrCodeDefaultAction
import app.injection.handler.NavToWifiListFromFragmentAction
import app.main.ActivityViewModel
import app.menu.MenuItem
import app.menu.PopupMenu
import app.ui.binding.LoginBinding
import app.util.loadingDialog
import com.hjq.toast.ToastUtils
import com.hikvision.focsign.mobile.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import widget.dialog.SimpleDialog

/**
 * The login screen: the platform's address, port, https, user and password (and a captcha when the platform
 * asks for one), auto-login, the change-password view the platform may demand, and the way to connect to a
 * terminal directly. Wrong passwords count toward a lock-out kept by [ActivityViewModel].
 */
class LoginFragment : Fragment(), ScopeMarker {

    /**
     * Used only for LoginViewModel; ActivityViewModel is obtained with the default factory.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView, before onViewCreated and the private helpers read it.
     */
    private lateinit var binding: LoginBinding

    /**
     * Assigned at the start of onViewCreated; onLoginFailed and showDirectConnectMenu read it
     * later from observers.
     */
    private lateinit var viewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        // Scoped to the activity, so the lock-out count and keep-alive are shared with the
        // activity's other screens.
        val activityViewModel = ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Loads stored info only when there is no saved state, so a recreated view does not reload
        // over the entered fields.
        if (savedInstanceState == null) viewModel.loadInfo()
        // One dialog serves both login and password change; it may be null, so each use is
        // null-safe.
        val dialog = loadingDialog()
        viewModel.errorMessage.observe(viewLifecycleOwner) { ToastUtils.show(it) }
        viewModel.loginResult.observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                LOADING -> dialog?.show()
                SUCCESS -> {
                    dialog?.dismiss()
                    // Inside the coroutine the steps run in order, so the info is saved and
                    // keep-alive started before the screen navigates away.
                    lifecycleScope.launch {
                        viewModel.saveInfo()
                        activityViewModel.startKeepLive()
                        NavHostFragment.findNavController(this@LoginFragment)
                            .navigate(LoginFragmentDirections.actions.actionToMain())
                    }
                }
                FAILED -> {
                    dialog?.dismiss()
                    // The dialog is dismissed before the error is sorted, so a toast or the
                    // change-password view appears without it.
                    onLoginFailed(resource.error!!, activityViewModel)
                }
            }
        }
        viewModel.captchaResult.observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                // A fetched captcha is passed to the view model to display; loading needs no
                // action here.
                SUCCESS -> viewModel.updateCaptcha(resource.data)
                FAILED -> ErrorMapper.showError(this, resource.error!!)
                else -> Unit
            }
        }
        viewModel.newPasswordResult.observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                LOADING -> dialog?.show()
                SUCCESS -> {
                    dialog?.dismiss()
                    ToastUtils.show(R.string.kEditSuccess)
                    // After a changed password, the login view comes back so the user can sign in
                    // with the new password.
                    showLoginView()
                }
                FAILED -> {
                    dialog?.dismiss()
                    ErrorMapper.showError(this, resource.error!!)
                }
            }
        }
        // showDirectConnectMenu sets the value back to false first, so the menu is not reopened
        // when the stream is observed again.
        viewModel.directConnectEvent.observe(viewLifecycleOwner) { show ->
            if (show) showDirectConnectMenu()
        }
        // The tap only raises the event; the observer above opens the menu.
        view.findViewById<View>(R.id.directConnect).setOnClickListener { viewModel.directConnect(true) }
        view.findViewById<View>(R.id.help).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(LoginFragmentDirections.actions.actionToHelpManual())
        }
        view.findViewById<View>(R.id.backTv).setOnClickListener { showLoginView() }
        // Tied to the view lifecycle, so the callback is removed with the view and is not added
        // twice after recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            SimpleDialog(requireContext()).apply {
                setTitleText(getString(R.string.kConfirmExitApp))
                setLeftText(R.string.widget_sd_default_left_button_text)
                setRightText(R.string.kConfirm)
                leftListener = FalseResultCallback()
                rightListener = FragmentResultCallback(this@LoginFragment)
            }.show()
        }
    }

    /**
     * A wrong password uses up one of the tries the lock-out allows (and the platform then wants a captcha); a
     * platform that wants a new password gets the change-password view; anything else is shown as it is.
     */
    private fun onLoginFailed(error: Result.Error, activityViewModel: ActivityViewModel) {
        when {
            // Example: an HcpError with code 264 falls in 263..266, so it opens the
            // change-password view and uses no lock-out try.
            error is Result.Error.HcpError && error.errorCode in CHANGE_PASSWORD_CODES -> {
                ToastUtils.show(R.string.kErrorRiskPassword)
                showModifyView()
            }
            // && binds tighter than ||, so this matches an SdkError with code 1 or an HcpError
            // with code 310.
            error is Result.Error.SdkError && error.errorCode == SDK_PASSWORD_ERROR ||
                error is Result.Error.HcpError && error.errorCode == HCP_PASSWORD_ERROR -> {
                // Only the platform's error turns on the captcha; the SDK's password error leaves
                // it off.
                if (error is Result.Error.HcpError) {
                    // the platform wants a captcha with the next try
                    viewModel.captchaRequired = true
                    viewModel.captchaEnabled = true
                }
                lifecycleScope.launch {
                    // The first callback gets the tries left and the second the lock time, each
                    // shown as a formatted toast.
                    activityViewModel.checkPasswordTime(
                        { left -> ToastUtils.show(getString(R.string.kLoginRetryTimes, left)) },
                        { time -> ToastUtils.show(getString(R.string.kAccountLockedInfo, time)) }
                    )
                }
            }
            else -> ErrorMapper.showError(this, error)
        }
    }

    private fun showDirectConnectMenu() {
        viewModel.directConnect(false)
        // Menu id 0 opens the QR scan; any other id opens the Wi-Fi list.
        PopupMenu(
            requireContext(),
            listOf(
                MenuItem(R.drawable.scan, R.string.kQrCodeConnection, 0),
                MenuItem(R.drawable.wifi, R.string.kWifiConnection, 1)
            )
        ) { item ->
            if (item.id == 0) NavToScanQrCodeDefaultAction(this).invoke()
            else NavToWifiListFromFragmentAction(this).invoke()
        }.showAtAnchor(requireView().findViewById(R.id.directConnect))
    }

    /**
     * loginView and modifyView share the screen, and only one of them is visible at a time.
     */
    private fun showModifyView() {
        requireView().findViewById<View>(R.id.loginView).visibility = View.GONE
        requireView().findViewById<View>(R.id.modifyView).visibility = View.VISIBLE
    }

    private fun showLoginView() {
        requireView().findViewById<View>(R.id.modifyView).visibility = View.GONE
        requireView().findViewById<View>(R.id.loginView).visibility = View.VISIBLE
    }

    /**
     * Leaves the app (the login screen is the bottom of the back stack).
     */
    fun closeFragment() {
        requireActivity().finish()
    }

    /**
     * The error codes onLoginFailed uses to sort failed logins.
     */
    companion object {
        /** The network SDK's "user name or password error". */
        private const val SDK_PASSWORD_ERROR = 1
        /** The platform's "wrong password". */
        private const val HCP_PASSWORD_ERROR = 310
        /** The platform keeps the session but wants a new password first (HcpClient.login). */
        private val CHANGE_PASSWORD_CODES = 263..266
    }
}
