/*
 * Shows a list of selected terminals and the outcome of a delete operation. onCreate copies the
 * serial number from the navigation arguments into the view model. onCreateView inflates the
 * binding. onActivityCreated then wires the title, subtitle and footer click listeners, starts a
 * search and observes two LiveData streams. The first stream drives a loading dialog, a success
 * toast or an error message. The second stream feeds the list adapter. Both success and failure
 * leave the screen by navigating up.
 */
package com.hikvision.ralrato.ui.terminal.directconnect

import android.app.Dialog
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
import app.common.data.NetworkStatus
import app.ui.binding.BaseListBinding
import app.di.Injectable
import app.error.ErrorMapper
import app.terminal.directconnect.BackClickListener
import app.terminal.directconnect.ConnectClickListener
import app.terminal.directconnect.DeleteClickListener
import app.terminal.directconnect.LocalMultiOperateFragmentArgs
import app.terminal.directconnect.LocalMultiOperateViewModel
import app.terminal.directconnect.SelectedItemsObserver
import app.terminal.directconnect.ui.adapter.PlanSpanAdapter
import app.popup.SelectedListPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import app.util.loadingDialog
import javax.inject.Inject

class LocalMultiOperateFragment: Fragment(),Injectable {
    @Inject
    internal lateinit var viewModelFactory : ViewModelProvider.Factory

    /**
     * Created lazily on first read, which happens in onCreate, so viewModelFactory must already be
     * injected by then or the lateinit access throws.
     */
    val viewModel by viewModels<LocalMultiOperateViewModel> { viewModelFactory }

    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it.
     */
    private var binding by AutoClearedValue<BaseListBinding>(this)

    private val navArgs: LocalMultiOperateFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the lifecycle owner lets LiveData bound in the layout refresh only while the
        // view lifecycle is active.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleText.setOnClickListener(BackClickListener(this))
        binding.subtitleText.setOnClickListener(DeleteClickListener(this))
        val selectedPopup=SelectedListPopup(requireContext(),R.string.kAlreadySelectedTerminal)
        requireContext()
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        // Anchors the popup to the root layout of this screen.
        popupInfo.atView = binding.rootLayout
        // Resolves the popup type from the popup kind; the result is not used
        when (selectedPopup as Any) {
            is com.lxj.xpopup.core.CenterPopupView -> com.lxj.xpopup.enums.PopupType.Center
            is com.lxj.xpopup.core.BottomPopupView -> com.lxj.xpopup.enums.PopupType.Bottom
            else -> com.lxj.xpopup.enums.PopupType.AttachView
        }
        selectedPopup.popupInfo = popupInfo
        // The same popup instance is passed as both of the listener's popup arguments.
        binding.footerText.setOnClickListener(ConnectClickListener(this,selectedPopup,selectedPopup))
        // The search runs with a default TerminalSearch, but the keyword was already set in
        // onCreate.
        viewModel.search(TerminalSearch())
        // The dialog may be null, so every use below goes through a safe call.
        val dialog: Dialog? = loadingDialog()
        viewModel.itemsState.observe(viewLifecycleOwner,{
                    // A null from take() skips the update entirely, leaving the dialog as it was.
                    it.take()?.let { state ->
                        when(state.state) {
                            NetworkStatus.LOADING ->{
                                dialog?.show()
                            }
                            NetworkStatus.SUCCESS ->{
                                dialog?.dismiss()
                                // A SUCCESS state with null data throws here; the data value
                                // itself is ignored.
                                state.data!!.let { _ ->
                                    ToastUtils.show(R.string.kDeleteSuccess)
                                    NavHostFragment.findNavController(this).navigateUp()
                                }
                            }
                            NetworkStatus.FAILED -> {
                                dialog?.dismiss()
                                // A FAILED state with a null error throws here, before the error
                                // is shown.
                                state.error!!.let { error ->
                                    ErrorMapper.showError(this, error)
                                }
                                // Navigation happens after a failure as well, so the screen closes
                                // whatever the outcome.
                                NavHostFragment.findNavController(this).navigateUp()
                            }
                            else->{}
                        }
                    }

        })


        val adapter = PlanSpanAdapter()
        binding.listView.adapter = adapter

        // Tied to the view lifecycle, so list updates stop when the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, SelectedItemsObserver(adapter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onActivityCreated issues the search, so the search sees this keyword.
        viewModel.keyword = navArgs.serialNo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_local_multi_operate, container, false)
        return binding.root
    }
}
