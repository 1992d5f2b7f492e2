/*
 * Screen that activates the device passed in its navigation arguments. It binds the layout to
 * ActiveTerminalViewModel, fills the view model from the device's serial number and IPv4 address,
 * then observes the view model's LiveData. The result stream drives a loading dialog while LOADING
 * and shows the error on FAILED. On SUCCESS it opens a dialog asking whether to register the
 * device, and the register button hands the view model's password to ActiveTerminalNavAction. The
 * view model is stopped each time the view is destroyed.
 */
package com.hikvision.infopub.ui.terminal

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.hikvision.focsign.mobile.R
import app.common.data.NetworkStatus
import com.hikvision.infopub.databinding.FragmentActiveTerminalBinding
import app.di.ScopeMarker
import com.hikvision.infopub.error.showError
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import app.util.hideKeyboard
import app.util.loadingDialog
import javax.inject.Inject
import app.terminal.ui.ActiveTerminalCallback
import app.terminal.ui.ActiveTerminalFragmentArgs
import app.terminal.ui.ActiveTerminalNavAction
import app.terminal.ui.ActiveTerminalViewModel
import widget.dialog.SimpleDialog

/**
 * 激活终端的页面
 */
class ActiveTerminalFragment : Fragment(), ScopeMarker {

    /**
     * The navArgs delegate reads the fragment arguments lazily, and device is first used in
     * onActivityCreated, so the arguments must carry a device by then.
     */
    val navArgs: ActiveTerminalFragmentArgs by navArgs()
    /**
     * Must be injected before viewModel is first read, because the viewModels factory lambda
     * dereferences it on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FragmentActiveTerminalBinding by AutoClearedValue(this)
    private val viewModel: ActiveTerminalViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentActiveTerminalBinding>(
            inflater, R.layout.fragment_active_terminal,
            container, false
        ).apply {
            binding = this
        }.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Fills the view model with the device serial number before any observer is attached; a
        // null serial becomes an empty string.
        viewModel.setPreviousPassword(navArgs.device.serialNo.orEmpty())
        // Hands the device's IPv4 address to the view model as it stands, with no null handling
        // here.
        viewModel.onInputCleared(navArgs.device.ipv4Address)
        viewModel.errorRes.observe(viewLifecycleOwner, Observer {
            ToastUtils.show(it)
        })
        // 用于"激活"(`onActivityCreated`)
        val activatingDialog = loadingDialog(R.string.kBeingActivated)
        // LOADING shows the one dialog created above, and both other states dismiss it, so
        // repeated emissions reuse it. The ?. calls mean nothing is shown or dismissed if
        // loadingDialog returned null.
        viewModel.result.observe(viewLifecycleOwner, Observer {
            when (it.state) {
                NetworkStatus.FAILED -> {
                    activatingDialog?.dismiss()
                    showError(it.error!!)
                }
                NetworkStatus.LOADING -> activatingDialog?.show()
                NetworkStatus.SUCCESS -> {
                    activatingDialog?.dismiss()
                    it.data!!
                    // The password is read from the view model only at SUCCESS time and is given
                    // to the register action below.
                    val password = viewModel.password
                    val sb = StringBuilder()
                    sb.append(getString(R.string.kBeActivatedSuccess)).append("\n")
                    sb.append(getString(R.string.kBeRegisterToServer))
                    val cancel = getString(R.string.kDoNotRegister)
                    val ok = getString(R.string.kRegister)
                    SimpleDialog(requireActivity()).run {
                        // Centered message text with horizontal padding as the dialog content
                        val textView = TextView(requireActivity())
                        textView.setTextColor(
                            ContextCompat.getColor(requireActivity(), R.color.text_color_normal)
                        )
                        textView.text = sb.toString()
                        textView.gravity = Gravity.CENTER
                        textView.textSize = 16f
                        // Converts 24 density-independent units to pixels. At density 2.0 this
                        // gives 48 px on the left and right, while top and bottom keep the view's
                        // existing padding.
                        val padding = (24f * textView.resources.displayMetrics.density).toInt()
                        textView.setPadding(padding, textView.paddingTop, padding, textView.paddingBottom)

                        setContentView(textView)
                        setLeftText(cancel)
                        setRightText(ok)
                        // The left "do not register" button is handled by ActiveTerminalCallback
                        // with this fragment, and the right "register" button by
                        // ActiveTerminalNavAction.
                        leftListener = ActiveTerminalCallback(this@ActiveTerminalFragment)
                        setRightTextColor(R.color.colorPrimary)
                        rightListener = ActiveTerminalNavAction(this@ActiveTerminalFragment, password)
                        show()
                    }
                }
            }
        })
        // Each finish event only hides the keyboard; the emitted value is not used.
        viewModel.finishEvent.observe(viewLifecycleOwner, Observer {
            hideKeyboard(this)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's work after the superclass has torn down the view. It runs on
        // every view destruction, not only when the fragment is removed.
        viewModel.stop()
    }
}
