/*
 * Scans a QR code, splits the decoded text into lines, checks those fields and opens the terminal
 * connection screen when they pass. The scanner view calls one listener for three things: each
 * decoded text, the scan area it needs, and scan errors. The listener checks the line count and a
 * numeric flag at index 4. It then compares the serial at index 1 with the shared search keyword
 * before navigating. A flash button switches the torch through the scanner's controller.
 */
package com.hikvision.ralrato.ui.add.qr

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.ScopeMarker
import app.module.view.ConnectTerminalViewModel
import app.module.view.ScanQrCodeFragmentArgs
import app.module.view.ScanQrCodeFragmentDirections
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import hik.pm.tool.qrcode.QrCodeScannerView
import app.util.obtainSearchViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_scan_qr_code.*
import log.core.Logger

class ScanQrCodeFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built by the injected factory, so injection must happen before this property is first read.
     */
    private val viewModel: ConnectTerminalViewModel by viewModels { viewModelFactory }

    private val args by navArgs<ScanQrCodeFragmentArgs>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scan_qr_code, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Its keyword is what a scanned serial is compared with to reject a device that is already
        // linked.
        val searchViewModel = obtainSearchViewModel(this)
        back.setOnClickListener {
            findNavController().navigateUp()
        }

        qrCodeView.setOnScanResultListener(object : QrCodeScannerView.ScanResultListener {
            // Returns false for every rejected code and true only after navigating.
            override fun onScanResult(result: String): Boolean {
                val list = result.lines()
                Logger.d("ScanQrCodeFragment", "onScanResult: $list")
                // Index 4 is read next, so a code with four or fewer lines is rejected here as a
                // format error.
                if (list.size <= 4) {
                    ToastUtils.show(R.string.kQrCodeFormatError)
                    return false
                }
                // Field 4 must parse as an Int; text such as "yes" or an empty line gives null and
                // a format error.
                if (list[4].toIntOrNull() == null) {
                    ToastUtils.show(R.string.kQrCodeFormatError)
                    return false
                }
                // Zero shows the open-network prompt instead; any other integer, negatives
                // included, passes.
                if (list[4].toInt() == 0) {
                    ToastUtils.show(R.string.kPleaseOpenNetwork)
                    return false
                }

                // Checked after the flag, so a five- to seven-line code whose flag is 0 gets the
                // network prompt rather than a format error.
                if (list.size < 8) {
                    ToastUtils.show(R.string.kQrCodeFormatError)
                    return false
                }
                val sn = list[1]
                // An empty keyword never counts as a match, and the check applies only when the
                // navigation arguments say isLogin.
                if (searchViewModel.keyword.isNotEmpty() && args.isLogin && searchViewModel.keyword == sn) {

                    ToastUtils.show(R.string.kDeviceAlreadyLink)
                    return false
                }
                val ip = list[5]
                val port = list[6]
                val registerCode = list[7]
                val action = ScanQrCodeFragmentDirections.actionToConnectTerminal(sn, list[2], list[3], ip)
                findNavController().navigate(action)
                return true
            }

            // Fills the given rect in place with scanPosition's window bounds; a view at (40, 200)
            // measuring 300 by 300 gives (40, 200, 340, 500).
            override fun onScanAreaChanged(rect: Rect) {
                val space = scanPosition
                val location = IntArray(2)
                space.getLocationInWindow(location)
                val point = Point(location[0], location[1])
                rect.set(point.x, point.y, point.x + space.measuredWidth, point.y + space.measuredHeight)
            }

            // Errors are only logged, and the user sees no message.
            override fun onScanError(error: QrCodeScannerView.ScanError) {
                Logger.e("ScanQrCodeFragment", "onScanException: $error")
            }
        })
        // Tracks whether the flash light is currently on
        var torchOn = false
        flashLight.setOnClickListener {
            // The new state is the torch's once switched, so a camera that is not open leaves it off.
            torchOn = if (!torchOn) {
                flashLight.setText(R.string.kCloseFlashLight)
                qrCodeView.controller.setTorch(true)
                qrCodeView.isTorchOn
            } else {
                flashLight.setText(R.string.kOpenFlashLight)
                qrCodeView.controller.setTorch(false)
                qrCodeView.isTorchOn
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
