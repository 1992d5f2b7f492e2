/*
 * Registers a terminal, optionally with a password passed in the navigation arguments, and reports
 * progress and outcome to the user. Arguments are copied into RegisterTerminalViewModel before any
 * observer is attached. The registration and add-device results share one observer: a progress
 * dialog while loading, error handling on failure, and on success a timed info dialog followed by
 * leaving the screen.
 */
package com.hikvision.infopub.ui.terminal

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
import androidx.navigation.fragment.navArgs
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.di.Injectable
import app.error.ErrorMapper
import app.terminal.ui.RegisterTerminalFragmentArgs
import app.terminal.ui.RegisterTerminalViewModel
import app.util.infoDialog
import app.util.progressDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentRegisterTerminalBinding
import com.hjq.toast.ToastUtils
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject

class RegisterTerminalFragment : Fragment(), Injectable {
    private val viewModel: RegisterTerminalViewModel by viewModels { viewModelFactory }
    private var binding by AutoClearedValue<FragmentRegisterTerminalBinding>(this)
    private val args: RegisterTerminalFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel

        // A supplied password marks the form as not valid and pre-fills the view model. When it is
        // absent, both fields keep their defaults.
        if (args.password != null) {
            viewModel.isValid = false
            viewModel.password = args.password!!
        }
        viewModel.selectedDevice = args.device

        val processDialog = progressDialog(R.string.kRegistering)
        // Both result streams get identical handling and share one progress dialog, so either
        // operation reports the same way.
        listOf(viewModel.registerResult, viewModel.addDeviceResult).forEach { event ->
            event.observe(viewLifecycleOwner, Observer<Resource<*>> { res ->
                when (res.state) {
                    NetworkStatus.LOADING -> processDialog?.show()
                    NetworkStatus.FAILED  -> {
                        processDialog?.dismiss()
                        val error = res.error!!
                        // Only HcpError is checked for code 7, which gets its own toast. Every
                        // other code, and every other error type, goes to ErrorMapper.
                        if (error is Result.Error.HcpError) {
                            when (error.errorCode) {
                                7 -> ToastUtils.show(R.string.kLinkDeviceFailed)
                                else -> ErrorMapper.showError(this, res.error!!)
                            }
                        }else {
                            ErrorMapper.showError(this, res.error!!)
                        }
                    }
                    NetworkStatus.SUCCESS -> {
                        processDialog?.dismiss()
                        res.data!!
                        val dialog = infoDialog(R.drawable.success, R.string.kRegisterSuccess)
                        dialog.show()
                        // The info dialog stays up for the info_dialog_duration resource in
                        // milliseconds. The isAdded check keeps the delayed pop from running on a
                        // fragment that was removed during the wait, since findNavController needs
                        // an attached fragment.
                        binding.root.postDelayed({
                            dialog.dismiss()
                            if (isAdded) findNavController().popBackStack()
                        }, resources.getInteger(R.integer.info_dialog_duration).toLong())
                    }
                }
            })

        }

        // Each counter value is shown as a toast.
        viewModel.counter.observe(viewLifecycleOwner) {
            ToastUtils.show(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding =
            DataBindingUtil.inflate<FragmentRegisterTerminalBinding>(
                inflater,
                R.layout.fragment_register_terminal,
                container,
                false
            )

        // Assigned before the root is returned, so onActivityCreated can set the view model on it.
        binding = dataBinding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
