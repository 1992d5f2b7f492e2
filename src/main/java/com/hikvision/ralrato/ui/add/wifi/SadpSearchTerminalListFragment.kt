/*
 * Lists terminals found by a SADP search and sends a tapped device either to activation or to a
 * connection flow. On first creation, unless a scan is already running, it shows a loading dialog
 * and starts the search. It marks the scan as running and, ten seconds later, closes the dialog
 * and refreshes the list. The view model's LiveData then feeds the adapter. Pull-to-refresh
 * restarts the search and schedules a finishing action five seconds later, and the search is
 * stopped when the view is destroyed.
 */
package com.hikvision.ralrato.ui.add.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.data.Result
import app.dispatch.UserRepository
import app.di.ScopeMarker
import app.error.showError
import app.main.SearchViewModel
import app.module.login.connectCoroutine
import app.module.login.RefreshOnFinishAction
import app.module.login.SadpSearchViewModel
import app.module.login.SearchFragmentArgs
import app.module.login.SearchFragmentDirections
import app.module.login.WifiLoginHandler
import app.wifi.list.item.DeviceAdapter
import app.wifi.list.item.DeviceItem
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.widget.ErrorEditTextView
import app.util.loadingDialog
import app.util.obtainSearchViewModel
import extensions.observeNavigationResult
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sadp_search_terminal_list.*
import kotlinx.coroutines.launch
import unnamed.CancelListener
import widget.dialog.SimpleDialog

class SadpSearchTerminalListFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Navigation arguments; their ssid and password go into the WiFiInfo passed to activation.
     */
    internal val wifiViewModel by navArgs<SearchFragmentArgs>()

    internal val searchViewModel: SadpSearchViewModel by viewModels { viewModelFactory }

    internal var searching = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sadp_search_terminal_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passed to connectCoroutine when an already activated device is tapped.
        val viewModel = obtainSearchViewModel(this)
        // The scanning flag lives in a view model that outlives the view, so coming back to this
        // fragment starts no second search and shows no second dialog.
        if (!searchViewModel.isScanning()) {
            val dialog = loadingDialog(R.string.kTerminalSearching)
            dialog.show()
            searchViewModel.getDeviceInfoByAp()
            val result = searchViewModel.observeSadpDevices()
            // On an error the dialog closes and the error shows at once, but the scan is still
            // marked as running and the delayed update below is still scheduled.
            if (result is Result.Error) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                showError(result)
            }

            searchViewModel.setScanning(true)
            // After 10 * 1000 = 10000 ms the list is pulled from the view model; the isShowing
            // check skips a dialog that the error path already closed.
            view?.postDelayed({
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                searchViewModel.updateDeviceList()
            }, 10 * 1000)
        }
        // The tapped device is stored first so that the navigation result handled below can mark
        // that same device activated.
        val adapter = DeviceAdapter { _, item ->
            searchViewModel.setSadpDevice(item.device)
            // An unactivated device goes to local activation with credentials from the arguments
            // plus "admin" and an empty string. An activated one connects in a coroutine tied to
            // the fragment's lifecycle.
            if (!item.device.isActivated) {
                searching = false
                val action = SearchFragmentDirections.toLocalActiveTerminal(item.ipAddress, item.serialNumber, WiFiInfo(wifiViewModel.ssid, wifiViewModel.password, "admin", ""))
                findNavController().navigate(action)
            } else {
                lifecycleScope.launch { connectCoroutine(this@SadpSearchTerminalListFragment, viewModel, item) }
            }

        }
        recyclerView.adapter = adapter
        // Tied to viewLifecycleOwner so the observer goes away with the view; each emission
        // replaces the adapter's whole list and redraws it.
        searchViewModel.getDevices().observe(viewLifecycleOwner, Observer<List<DeviceItem>> { list ->
            adapter.devices = list
            adapter.notifyDataSetChanged()
        })

        // Marks the stored device activated once "action_to_connect" reports back; if no device is
        // stored, the safe call does nothing.
        observeNavigationResult<Boolean>("action_to_connect") {
            searchViewModel.getSadpDevice()?.isActivated = true
        }

        switchRefresh.setColorSchemeResources(R.color.colorAccent)
        switchRefresh.setOnRefreshListener {
            refreshDevices(this@SadpSearchTerminalListFragment)
        }
    }

    companion object {

        @JvmStatic
        fun refreshDevices(fragment: SadpSearchTerminalListFragment) {
            fragment.searchViewModel.refreshSadpDevice()
            val action = RefreshOnFinishAction(fragment)
            fragment.view?.postDelayed(action, 5000L)
        }

        @JvmStatic
        fun showLoginDialog(fragment: SadpSearchTerminalListFragment, item: DeviceItem, viewModel: SearchViewModel) {
            val context = fragment.requireContext()
            val title = fragment.getString(R.string.kTerminalLogin)
            val content = LayoutInflater.from(context).inflate(R.layout.dialog_passwod_login, null)
            val titleTv = content.findViewById<TextView>(R.id.title)
            val passwordEt = content.findViewById<ErrorEditTextView>(R.id.passwordEditText)
            titleTv.text = title
            val dialog = SimpleDialog(context)
            dialog.setCustomView(content)
            dialog.setLeftText(R.string.kCancel)
            dialog.leftListener = CancelListener.CANCEL
            dialog.setRightText(R.string.kConfirm)
            dialog.setRightTextColor(R.color.colorPrimary)
            dialog.rightListener = WifiLoginHandler(passwordEt, fragment, item, viewModel)
            dialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the search together with the view, while the view model itself stays with the
        // fragment.
        searchViewModel.stop()
    }
}
