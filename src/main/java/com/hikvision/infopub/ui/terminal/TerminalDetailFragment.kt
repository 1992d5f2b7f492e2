/*
 * Shows the details of one terminal chosen by navigation arguments. The layout is bound to
 * TerminalDetailViewModel, and the type label is set from the arguments. Each successful
 * terminalState update replaces the binding's handler with a new UiState. requestDetail is called
 * last, once the observer is in place.
 */
package com.hikvision.infopub.ui.terminal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ImageBindingHolder
import app.common.data.NetworkStatus
import app.error.showError
import app.terminal.ui.TerminalDetailFragmentArgs
import app.terminal.ui.TerminalDetailViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentTerminalDetailBinding
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.util.AutoClearedValue
import app.di.ScopeMarker
import javax.inject.Inject

class TerminalDetailFragment :
        Fragment(), ScopeMarker {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Navigation arguments, not a view model; they supply terminalType, terminalId and serialNo.
     */
    private val detailViewModel: TerminalDetailFragmentArgs by navArgs()
    private val stateViewModel by viewModels<TerminalDetailViewModel> { viewModelFactory }
    private var binding by AutoClearedValue<FragmentTerminalDetailBinding>(this)

    private val dataBindingComponent = ImageBindingHolder(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ImageBindingHolder is passed as the DataBindingComponent that this layout's binding
        // adapters are given.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terminal_detail, container, false, dataBindingComponent)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.mIcon.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.item = stateViewModel
        // The when is used as an expression, so it must cover every TerminalType value; a new type
        // needs its own string here.
        binding.mTwoTextItem.text = getString(when (detailViewModel.terminalType) {
            TerminalType.NORMAL -> R.string.kAndroidNormal
            TerminalType.TOUCH -> R.string.kAndroidTouch
            TerminalType.DECODE -> R.string.kAndroidDecode
            TerminalType.DECODE_TOUCH -> R.string.kDecodeTouch
        })
        stateViewModel.terminalState.observe(viewLifecycleOwner) {
            when (it.state) {
                NetworkStatus.FAILED -> showError(it.error!!)
                NetworkStatus.LOADING -> {}
                NetworkStatus.SUCCESS -> {
                    val state = it.data
                    // A null anywhere in this chain counts as online and takes the else branch,
                    // which binds UiState with that possibly null state. Offline binds a null
                    // state and overwrites the type label with a dash.
                    if (state?.playerState?.workState?.onlineState == OnlineState.OFFLINE) {
                        binding.handler = TerminalDetailViewModel.UiState(null).apply { isOffline = true }
                        binding.mTwoTextItem.text = "-"
                    } else {
                        binding.handler = TerminalDetailViewModel.UiState(state).apply { isOffline = false }
                    }
                }
            }
        }
        // Called after the observer is attached, so each state the request posts reaches the
        // handler above.
        stateViewModel.requestDetail(detailViewModel.terminalId, detailViewModel.serialNo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
