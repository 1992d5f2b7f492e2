/*
 * Scans a QR code for a terminal serial number and routes the found device to activation or
 * registration. The scan listener takes the serial from the code's lines and hands it to the view
 * model. A device then arrives either from the deviceSource stream, filtered by that serial, or
 * from matchedDevice. Both paths end in onDeviceFound, and shouldStopSearchOnDestroy, read in
 * onDestroyView, decides whether the view model's search is stopped.
 */
package com.hikvision.infopub.ui.terminal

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
import app.common.data.Result
import app.di.ScopeMarker
import app.error.showError
import app.terminal.ui.ScanTerminalViewModel
import app.terminal.ui.TerminalFragmentDirections
import app.util.postDelayed
import app.util.showProgress
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hjq.toast.ToastUtils
import hik.pm.tool.qrcode.QrCodeScannerView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_scan_terminal.*
import log.core.logd
import log.core.logw

class ScanTerminalFragment : Fragment(), ScopeMarker {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Null until a scan succeeds, so stream updates that arrive before any scan are ignored.
     */
    private var searchedSerialNo: String? = null
    /**
     * Cleared only before going to manual input or activation, so the search keeps running for
     * those screens; it stays true on back navigation and the register route.
     */
    private var shouldStopSearchOnDestroy = true
    private val viewModel by viewModels<ScanTerminalViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_scan_terminal, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val progressDialog = showProgress(R.string.kTerminalSearching)
        when (val result = viewModel.deviceSource) {
            is Result.Success -> {
                result.value.observe(viewLifecycleOwner, { device ->
                    val serialNo = searchedSerialNo
                    // Matching is by substring, so a scanned 12345 accepts a device serial
                    // AB12345C; a null device serial is treated as empty and matches no non-empty
                    // scanned serial.
                    if (serialNo != null && device.serialNo.orEmpty().contains(serialNo)) {
                        if (progressDialog.isShowing) progressDialog.dismiss()
                        onDeviceFound(device)
                    }
                })
            }
            is Result.Error -> showError(result)
        }
        // A non-null device goes to onDeviceFound with no serial check; null shows the shared
        // dialog again and starts a five-second timeout.
        viewModel.matchedDevice.observe(viewLifecycleOwner, { device ->
            if (device != null) {
                onDeviceFound(device)
            } else {
                progressDialog.show()
                // If the dialog is still showing after 5000 ms, nothing matched, so it is closed
                // with a toast. Scanning pauses either way, and the ?. skips the pause if the view
                // is gone.
                postDelayed(5_000) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                        ToastUtils.show(getString(R.string.kNoAvailableFound))
                    }
                    qrCodeView?.pauseScan()
                }
            }
        })
        back.setOnClickListener { findNavController().navigateUp() }
        qrCodeView.setOnScanResultListener(object : QrCodeScannerView.ScanResultListener {
            override fun onScanResult(result: String): Boolean {
                val info = result.lines()
                logd("ScanTerminalFragment", "onScanResult: $info")
                // A code with fewer than four lines only shows the format toast and starts no
                // search; the listener returns true in both branches.
                if (info.size < 4) {
                    ToastUtils.show(R.string.kQrCodeFormatError)
                    return true
                }
                // The second line of the code carries the serial number
                val serialNo = info[1].trim()
                searchedSerialNo = serialNo
                viewModel.setSerialNo(serialNo)
                return true
            }

            override fun onScanAreaChanged(rect: Rect) {
                val location = IntArray(2)
                scanPosition.getLocationInWindow(location)
                val position = Point(location[0], location[1])
                // Sets the scanner's rect to scanPosition's window bounds: a view at (100, 300)
                // sized 600 by 600 gives left 100, top 300, right 700, bottom 900.
                rect[position.x, position.y, position.x + scanPosition.measuredWidth] =
                    position.y + scanPosition.measuredHeight
            }

            override fun onScanError(errorCode: QrCodeScannerView.ScanError) {
                logw("ScanTerminalFragment", "onScanException: $errorCode")
            }
        })
        var isFlashLightOn = false
        flashLight.setOnClickListener {
            // The flag is read back from qrCodeView.isTorchOn after each request rather than taken
            // from the value asked for.
            isFlashLightOn = if (!isFlashLightOn) {
                flashLight.setText(R.string.kCloseFlashLight)
                qrCodeView.controller.setTorch(true)
                qrCodeView.isTorchOn
            } else {
                flashLight.setText(R.string.kOpenFlashLight)
                qrCodeView.controller.setTorch(false)
                qrCodeView.isTorchOn
            }
        }
        scanFail.setOnClickListener {
            shouldStopSearchOnDestroy = false
            findNavController().navigate(TerminalFragmentDirections.Actions().toInputTerminal())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (shouldStopSearchOnDestroy) {
            viewModel.stop()
        }
    }

    private fun onDeviceFound(device: SadpDevice) {
        // Inactive devices go to activation with the search kept running; activated ones go to
        // registration with a null second argument, and the search stops when this view is
        // destroyed.
        if (!device.isActivated) {
            shouldStopSearchOnDestroy = false
            findNavController().navigate(TerminalFragmentDirections.Actions().toActiveTerminal(device))
        } else {
            findNavController().navigate(TerminalFragmentDirections.Actions().toRegisterTerminal(device, null))
        }
    }
}
