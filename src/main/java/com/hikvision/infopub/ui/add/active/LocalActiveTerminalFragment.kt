/*
 * Runs the activation screen for a terminal on the local network. Navigation arguments supply the
 * serial number, IP and Wi-Fi info to the view model, and LiveData observers react to what it
 * emits. A successful activation result starts a login with the password the view model holds. A
 * successful login fills the shared search view model, starts keep-live, saves the login info and
 * opens the main screen. The observers are registered in onActivityCreated, after onCreateView has
 * inflated the binding they rely on.
 */
package com.hikvision.infopub.ui.add.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.hikvision.focsign.mobile.R
import app.common.data.NetworkStatus
import app.common.data.Result
import com.hikvision.infopub.databinding.LocalActiveTerminalFragmentBinding
import app.di.ScopeMarker
import com.hikvision.infopub.error.showError
import app.main.ActivityViewModel
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.infopub.util.loadingDialog
import com.hikvision.infopub.util.navigateUp
import com.hikvision.infopub.util.sharedSearchViewModel
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import app.module.data.LocalActiveTerminalFragmentArgs
import app.module.data.LocalActiveTerminalFragmentDirections
import app.module.data.LocalActiveTerminalViewModel

class LocalActiveTerminalFragment : Fragment(), ScopeMarker {
    /**
     * Assigned in onCreateView, so it must be set before onActivityCreated reads it.
     */
    private var binding: LocalActiveTerminalFragmentBinding by AutoClearedValue(this)
    private val args by navArgs<LocalActiveTerminalFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<LocalActiveTerminalViewModel> {
        viewModelFactory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding to the view lifecycle lets layout expressions on the view model update only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // The serial number acts as the login user name and later as the search keyword.
        viewModel.username = args.serialNo
        viewModel.ip = args.ip
        val searchViewModel = sharedSearchViewModel()
        viewModel.errorMessageId.observe(viewLifecycleOwner) {
            ToastUtils.show(it)
        }

        // One dialog serves both the result observer and the loading observer.
        val dialog = loadingDialog()
        viewModel.result.observe(viewLifecycleOwner) {
            when (it.state) {
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    it.data!!
                    val password = viewModel.password
                    // Login follows activation, using whatever password the view model holds at
                    // this moment.
                    viewModel.login(password, args.wiFiInfo)

                }

                NetworkStatus.FAILED -> {
                    dialog?.dismiss()
                    showError(it.error!!)
                }

                NetworkStatus.LOADING -> {
                    dialog?.show()
                }

                else -> {}
            }
        }
        viewModel.loginEvent.observe(viewLifecycleOwner) {
            if (it is Result.Success<*>) {
                searchViewModel.setKeyword(args.serialNo)
                val wiFiInfo = args.wiFiInfo
                // Puts the password on the arguments' Wi-Fi object before it is handed to the
                // search view model.
                wiFiInfo.userPassword = viewModel.password
                searchViewModel.setWifiInfo(wiFiInfo)
                ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java).startKeepLive()
                // The non-null assertion relies on setWifiInfo just above having stored a value.
                viewModel.saveLoginInfo(args.ip, searchViewModel.wifiInfo!!)
                NavHostFragment.findNavController(this)
                    .navigate(LocalActiveTerminalFragmentDirections.toMainFragment())
            } else if (it is Result.Error) {
                showError(it)
            }
        }
        // Any toast event, whatever its value, closes this screen.
        viewModel.toastEvent.observe(viewLifecycleOwner) {
            navigateUp()

        }
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                // Unlike the safe calls above, these assert that loadingDialog returned a dialog.
                dialog!!.show()
            } else {
                dialog!!.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.local_active_terminal_fragment,
            container,
            false
        )
        return binding.root
    }


    /**
     * Adds nothing beyond the default teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
