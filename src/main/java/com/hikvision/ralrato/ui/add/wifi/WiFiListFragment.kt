/*
 * Shows a list of Wi-Fi networks, lets the user pick one and give its password, and then either
 * saves the choice and moves on or asks the view model to connect. A broadcast receiver,
 * registered when the view is created, refreshes the list whenever scan results arrive. It is
 * unregistered when the view is destroyed or before a connection attempt. The outcome of a
 * connection attempt comes back through the view model's status event. A nested observer turns
 * that event into a loading dialog, a password retry dialog, an offer to open the system Wi-Fi
 * settings, or navigation to the next screen with the SSID and password.
 */
package com.hikvision.ralrato.ui.add.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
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
import androidx.lifecycle.observe
import androidx.navigation.fragment.NavHostFragment
import app.di.ScopeMarker
import app.module.login.ShowPasswordDialogFunction
import app.module.login.WiFiListFragmentDirections
import app.module.login.WifiListViewModel
import app.wifi.list.item.WifiAdapter
import app.wifi.list.item.WifiNetwork
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.WiFiPasswordErrorEditTextView
import app.util.loadingDialog
import kotlinx.android.synthetic.main.fragment_wi_fi_list.*
import kotlinx.coroutines.launch
import unnamed.CancelListener
import widget.dialog.SimpleDialog

class WiFiListFragment : Fragment(), ScopeMarker {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate asks for
     * the factory lazily on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: WifiListViewModel by viewModels { viewModelFactory }
    private lateinit var adapter: WifiAdapter
    /**
     * Null means no receiver is registered. Both unregister paths reset it to null, so
     * onDestroyView never unregisters the same receiver twice, which Android rejects with an
     * IllegalArgumentException.
     */
    private var scanReceiver: ScanResultReceiver? = null
    /**
     * Built on first access. A dismiss call in the observer that comes before any show therefore
     * creates the dialog first.
     */
    private val connectingDialog by lazy {
        loadingDialog(R.string.kConnectingWiFi)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wi_fi_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new receiver is only made when none exists, so one instance is kept for as long as it
        // stays registered.
        if (scanReceiver == null) {
            scanReceiver = ScanResultReceiver()
        }
        val intentFilter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        scanReceiver?.let { requireContext().registerReceiver(it, intentFilter) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.openWifiSettings()

        adapter = WifiAdapter(onItemClick = ShowPasswordDialogFunction(this))
        recyclerView.adapter = adapter

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // which is the same point where the receiver is removed.
        viewModel.statusEvent.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.getWifiItems().observe(viewLifecycleOwner) {
            // A new list is only applied while isNeedsPassword returns true. Otherwise the emitted
            // list is dropped and the adapter keeps its old rows. notifyDataSetChanged redraws
            // every row.
            if (viewModel.isNeedsPassword()) {
                adapter.networks = it
                adapter.notifyDataSetChanged()
            }
        }

        help.setOnClickListener {
            val action = WiFiListFragmentDirections.toNoSearch()
            NavHostFragment.findNavController(this).navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters only if handleWifiSelection has not already done so.
        scanReceiver?.let {
            requireContext().unregisterReceiver(it)
            scanReceiver = null
        }
    }

    /**
     * For a network that is already connected, the settings are saved and navigation happens right
     * away, with no connection attempt. For any other network, scan updates stop and connect runs.
     * Its result arrives later as a ConnectionState for StateObserver, and the receiver is not
     * registered again until the view is recreated.
     */
    fun handleWifiSelection(network: WifiNetwork, password: String) {
        if (network.isConnected()) {
            viewModel.saveSetting(network.ssid, password)
            navigateToWifiDetail(network.ssid, password)
        } else {
            // Stop listening for scan results before connecting
            scanReceiver?.let {
                requireContext().unregisterReceiver(it)
                scanReceiver =null
            }
            viewModel.connect(network.ssid, password, requireContext())
        }
    }

    /**
     * Shared by the already-connected path and by the SUCCESS state, so both reach the same
     * destination with the same arguments.
     */
    internal fun navigateToWifiDetail(ssid: String, password: String) {
        val action = WiFiListFragmentDirections.toSadpSearch(ssid, password)
        NavHostFragment.findNavController(this).navigate(action)
    }

    /**
     * An inner class, so it can reach the fragment's viewModel. Each matching broadcast asks the
     * view model to rebuild the list, and the result reaches the adapter through getWifiItems.
     */
    inner class ScanResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                viewModel.refreshWifiList()
            }
        }
    }

    /**
     * Keeps an explicit reference to the fragment and reaches its dialog, view model and
     * navigation through it.
     */
    private class StateObserver(
        private val fragment: WiFiListFragment
    ) : Observer<WifiListViewModel.ConnectionState> {
        override fun onChanged(state: WifiListViewModel.ConnectionState?) {
            when (state) {
                WifiListViewModel.ConnectionState.START -> {
                    fragment.connectingDialog.show()
                }
                WifiListViewModel.ConnectionState.SUCCESS -> {
                    fragment.connectingDialog.dismiss()
                    // The SSID and password are read back from the view model rather than passed
                    // in, because the observer only receives the state value.
                    fragment.viewModel.saveSetting(fragment.viewModel.getSelectedSsid(), fragment.viewModel.getPassword())
                    fragment.navigateToWifiDetail(fragment.viewModel.getSelectedSsid(), fragment.viewModel.getPassword())
                }
                WifiListViewModel.ConnectionState.PASSWORD_ERROR -> {
                    fragment.connectingDialog.dismiss()
                    val ctx1 = fragment.requireContext()
                    val string = fragment.getString(R.string.kInputWiFiPassword)
                    // Inflated without a parent because SimpleDialog hosts the view through
                    // setCustomView.
                    val dialogContentView = LayoutInflater.from(ctx1).inflate(R.layout.dialog_passwod_wifi, null)
                    val titleView = dialogContentView.findViewById<TextView>(R.id.title)
                    val passwordEditText = dialogContentView.findViewById<WiFiPasswordErrorEditTextView>(R.id.passwordEditText)
                    titleView.text = string
                    val dialog = SimpleDialog(ctx1)
                    dialog.setCustomView(dialogContentView)
                    dialog.setLeftText(R.string.kCancel)
                    dialog.leftListener = CancelListener.CANCEL
                    dialog.setRightText(R.string.kConfirm)
                    dialog.setRightTextColor(R.color.colorPrimary)
                    // Confirm dismisses this dialog and retries the connection with the newly
                    // typed password. That attempt sends its own states through statusEvent, so a
                    // wrong password can show this dialog again.
                    dialog.rightListener = SimpleDialog.OnButtonClickListener { passwordDialog ->
                        fragment.lifecycleScope.launch {
                            passwordDialog.dismiss()
                            fragment.viewModel.connect(
                                fragment.viewModel.getSelectedSsid(),
                                passwordEditText.getPassword(),
                                fragment.requireContext()
                            )
                        }
                    }
                    dialog.show()
                }
                WifiListViewModel.ConnectionState.FAILURE -> {
                    fragment.connectingDialog.dismiss()
                    val messageString = fragment.getString(R.string.kGoSystemWifi)
                    val connectFail = fragment.getString(R.string.kConnectFail)
                    val notAllow = fragment.getString(R.string.kNotAllow)
                    val proceed = fragment.getString(R.string.kProceed)
                    val simpleDialog = SimpleDialog(fragment.requireActivity())
                    val contentText = TextView(fragment.requireActivity())
                    val descText = ViewUtils.styleText(contentText, R.color.text_color_normal,
                            messageString, Gravity.CENTER, 16F)
                    ViewUtils.layoutText(contentText, 24F, descText, descText, simpleDialog, contentText)
                    simpleDialog.setTitleText(connectFail)
                    simpleDialog.setLeftText(notAllow)
                    simpleDialog.setRightText(proceed)
                    // Not allowing simply closes the dialog and leaves the user on the list.
                    simpleDialog.leftListener = SimpleDialog.OnButtonClickListener { it.dismissWithAnimation(false) }
                    simpleDialog.setRightTextColor(R.color.colorPrimary)
                    // Opens the system Wi-Fi settings screen, then plays the dialog's exit
                    // animations on the left button and the content view.
                    simpleDialog.rightListener = SimpleDialog.OnButtonClickListener {
                        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        fragment.startActivity(intent)
                        // Close the dialog with its exit animations
                        it.cancelRequested = false
                        it.leftButton.startAnimation(it.alphaAnimation)
                        it.contentView.startAnimation(it.outAnimation)
                    }
                    simpleDialog.show()
                }
                // A null value from the LiveData is ignored, so nothing is shown or dismissed.
                null -> Unit
            }
        }
    }

}
