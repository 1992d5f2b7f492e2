/*
 * Screen where a device is found by its serial number. It binds InputTerminalViewModel to the
 * layout and watches two device sources: the view model's device list stream, whose entries are
 * matched against the typed serial number, and matchedDevice, which either yields a device or
 * shows a not-found toast. Inactive devices lead to the activation screen and activated ones to
 * registration. Leaving for activation keeps the view model running past onDestroyView.
 */
package com.hikvision.infopub.ui.terminal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.focsign.mobile.R
import app.common.data.Result
import com.hikvision.infopub.databinding.FragmentInputTerminalBinding
import app.di.ScopeMarker
import com.hikvision.infopub.error.showError
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import app.terminal.ui.InputTerminalFragmentDirections
import app.terminal.ui.InputTerminalViewModel

class InputTerminalFragment : Fragment(), ScopeMarker {
    private var binding: FragmentInputTerminalBinding by AutoClearedValue(this)
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: InputTerminalViewModel by viewModels { viewModelFactory }
    /**
     * Cleared only when navigating to activation, so onDestroyView then skips viewModel.stop().
     * Nothing sets it back to true for this fragment instance.
     */
    private var cancelOnDestroy = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInputTerminalBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // deviceList is either a Success wrapping LiveData of devices, which is observed, or an
        // Error, which is shown at once.
        when (val deviceResult = viewModel.deviceList) {
            is Result.Success -> deviceResult.value.observe(viewLifecycleOwner, Observer {
                // Substring match: typed 1234 matches a device with serial ABC12345. An empty
                // input never matches, and a null serial becomes empty, so it matches any
                // non-empty input only if that input is itself empty, which the first check
                // excludes.
                if (viewModel.inputSerialNo.isNotEmpty() &&
                    it.serialNo.orEmpty().contains(viewModel.inputSerialNo)
                ) {
                    navigateToTerminal(it)
                }
            })
            is Result.Error -> showError(deviceResult)
        }
        // A null value means no device has the typed serial number, so a toast is shown instead of
        // navigating.
        viewModel.matchedDevice.observe(viewLifecycleOwner, Observer<SadpDevice?> {
            val device = it
            if (device != null) {
                navigateToTerminal(device)
            } else {
                ToastUtils.show(R.string.kNoTerminalWithThisSerialNo)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (cancelOnDestroy) {
            viewModel.stop()
        }
    }

    /**
     * Inactive devices go to activation, with cancelOnDestroy cleared first. Activated devices go
     * to registration with null as the second argument and leave cancelOnDestroy unchanged, so the
     * view model is still stopped.
     */
    fun navigateToTerminal(device: SadpDevice) {
        if (!device.isActivated) {
            cancelOnDestroy = false
            val directions = InputTerminalFragmentDirections.toActiveTerminal(device)
            NavHostFragment.findNavController(this).navigate(directions)
        } else {
            val directions = InputTerminalFragmentDirections.toRegisterTerminal(
                device, null
            )
            NavHostFragment.findNavController(this).navigate(directions)
        }
    }
}
