/*
 * Hosts a terminal multi-select screen: a paged list of selectable terminals, a bottom sheet of
 * chosen ones, and confirm/cancel controls that start batch operations through
 * MultiOperateViewModel. The view is inflated and wired in onCreateView, and onActivityCreated
 * then subscribes small observer classes to the view model's LiveData. A numeric code given at
 * construction tells each observer which stream it serves. The four operation results (generic,
 * delete, clear, insert-play) share one progress dialog and one handler, handleResource, which
 * shows or dismisses it and navigates back on both success and failure. The terminal search is
 * started only after every observer is registered.
 */
package com.hikvision.infopub.ui.terminal

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ImageBindingHolder as FragmentDataBindingComponent
import androidx.paging.PagedList
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState
import app.state.SelectableTerminal
import app.common.data.Resource
import app.di.Injectable
import app.main.SearchViewModel
import app.state.SelectedTerminalAdapter
import app.state.TerminalSelectAdapter
import app.terminal.ui.CheckedSheetCallback
import app.terminal.ui.ClosePopupListener
import app.terminal.ui.FragmentResetAction
import app.terminal.ui.InvokeAndCloseListener
import app.terminal.ui.MenuClickListener
import app.terminal.ui.MultiOperateViewModel
import app.terminal.ui.SheetStateCallback
import app.terminal.ui.SheetTouchListener
import app.terminal.ui.SheetToggleClickListener
import app.util.dpToPx
import app.util.progressDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import app.ui.binding.TerminalSelectSheetBinding as FragmentMultiOperateBinding
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import widget.dialog.SimpleDialog

class MultiOperateFragment : Fragment(), Injectable {
    /**
     * Built lazily through the injected factory, so it must not be read before injection has
     * filled viewModelFactory.
     */
    val viewModel: MultiOperateViewModel by viewModels { viewModelFactory }
    var binding by AutoClearedValue<FragmentMultiOperateBinding>(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The same component instance goes to DataBindingUtil.inflate and to TerminalSelectAdapter, so
     * the layout and the list items bind images through one holder tied to this fragment.
     */
    private val dataBindingComponent = FragmentDataBindingComponent(this)

    /**
     * Serves several unrelated streams with one class: the event code picks the branch, and target
     * is cast to the type that branch expects, so a code paired with the wrong target fails with a
     * ClassCastException at the first emission. Codes other than 0 to 3 are ignored.
     */
    private inner class SelectionObserver1(private val event: Int, private val target: Any) :
        Observer<Any?> {
        override fun onChanged(data: Any?) {
            when (event) {
                // Code 0 hands the adapter a new page list, 1 the paging state, 2 the first load's state.
                0  -> (target as TerminalSelectAdapter).submitList(data as PagedList<SelectableTerminal>?)
                1  -> (target as TerminalSelectAdapter).setNetworkState(data as PageNetworkState?)
                2  -> (target as TerminalSelectAdapter).initialState = data as PageNetworkState?
                3  -> {
                    val can = data as Boolean
                    binding.selectedCountText.isEnabled = can
                    // With can = false the count text is disabled and the confirm label turns
                    // divider_line grey; with true it is enabled and turns colorPrimary.
                    val color: Int = if (can) {
                        R.color.colorPrimary
                    } else {
                        R.color.divider_line
                    }
                    binding.confirmText.setTextColor(ContextCompat.getColor(requireContext(), color))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Maps each operation stream to a success message. Code 0 falls back to the default
     * kControlSuccess, and unknown codes drop the resource without touching the dialog.
     */
    private inner class SelectionObserver2(private val event: Int, private val dialog: Dialog?) :
        Observer<Resource<*>> {
        override fun onChanged(res: Resource<*>) {
            when (event) {
                0  -> handleResource(dialog, res)
                1  -> handleResource(dialog, res, R.string.successfully_deleted)
                2  -> handleResource(dialog, res, R.string.successfully_cleared)
                3  -> handleResource(dialog, res, R.string.successfully_insert)
                else -> {
                }
            }
        }
    }

    private inner class SelectionObserver3 : Observer<Int> {
        override fun onChanged(res: Int) {
            ToastUtils.show(res)
        }
    }

    /**
     * Each emission builds and shows a fresh two-button dialog. The pair carries the message
     * resource and the action that runs only from the confirm side.
     */
    private inner class SelectionObserver4 : Observer<Pair<Int, () -> Unit>> {
        override fun onChanged(it: Pair<Int, () -> Unit>) {
            val contentResId = it.first
            val action = it.second
            val content: String = getString(contentResId)
            val cancel = getString(R.string.kCancel)
            val confirm = getString(R.string.kConfirm)

            val dialog = SimpleDialog(requireActivity())
            val customView = TextView(requireActivity())
            customView.setTextColor(ContextCompat.getColor(customView.context, R.color.text_color_normal))
            customView.text = content
            customView.gravity = Gravity.CENTER
            // Converts 16 dp and 24 dp to pixels for the current density, so the message keeps the
            // same visual padding on every screen.
            val horizontalPadding = dpToPx(customView.context, 16f)
            val verticalPadding = dpToPx(customView.context, 24f)
            customView.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            dialog.setCustomView(customView)
            dialog.setLeftText(cancel)
            dialog.setRightText(confirm)
            // Cancel only closes the popup. The action reaches just the right-hand listener.
            dialog.leftListener = ClosePopupListener()
            dialog.setRightTextColor(R.color.colorPrimary)
            dialog.rightListener = InvokeAndCloseListener(action)
            dialog.show()
        }
    }


    /**
     * [NetworkStatus.LOADING] -> show the dialog
     * [NetworkStatus.FAILED] -> dismiss the dialog and navigate back
     * [NetworkStatus.SUCCESS] -> dismiss the dialog, show the success message and navigate back
     */
    @JvmOverloads
    fun <T> handleResource(dialog: Dialog?, res: Resource<T>, @StringRes success: Int = R.string.kControlSuccess) {
        // The first two lines of the KDoc below apply to every stream routed here. On FAILED no
        // message is shown. On SUCCESS the given string resource is toasted before going back.
        when (res.state) {
            NetworkStatus.LOADING -> {
                dialog?.show()
            }
            NetworkStatus.FAILED  -> {
                dialog?.dismiss()
                // The non-null assertion throws if a failed resource carries no error, which stops
                // before navigateUp.
                res.error!!
                findNavController().navigateUp()
            }
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                res.data!!
                ToastUtils.show(success)
                findNavController().navigateUp()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity rather than this fragment, so it reads the search criteria
        // another screen left there.
        val searchViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter is created once, and its three paging streams are subscribed inside also, so
        // each observer holds this exact instance.
        binding.list.adapter = TerminalSelectAdapter(dataBindingComponent, this, FragmentResetAction(this)).also {
            viewModel.getPagedTerminals().observe(viewLifecycleOwner, SelectionObserver1(0, it))
            viewModel.getErrorEvent().observe(viewLifecycleOwner, SelectionObserver1(1, it))
            viewModel.getMessageEvent().observe(viewLifecycleOwner, SelectionObserver1(2, it))
        }

        binding.selectedItems.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), LinearLayout.VERTICAL))
            adapter = SelectedTerminalAdapter(CheckedSheetCallback(this@MultiOperateFragment))
        }
        // Code 3 never reads its target. The fragment is passed only to fill the constructor.
        viewModel.getCanSelectMore().observe(viewLifecycleOwner, SelectionObserver1(3, this))

        // A single dialog is shared by all four result observers, so overlapping operations show
        // and dismiss the same window.
        val processDialog = progressDialog()
        viewModel.getOperateResult().observe(viewLifecycleOwner, SelectionObserver2(0, processDialog))
        viewModel.getDeleteEvent().observe(viewLifecycleOwner, SelectionObserver2(1, processDialog))
        viewModel.getClearContentEvent().observe(viewLifecycleOwner, SelectionObserver2(2, processDialog))
        viewModel.getInsertPlayEvent().observe(viewLifecycleOwner, SelectionObserver2(3, processDialog))
        viewModel.getDialogRequests().observe(viewLifecycleOwner, SelectionObserver4())
        viewModel.getSelectionCount().observe(viewLifecycleOwner, SelectionObserver3())

        // Falls back to a default TerminalSearch when no criteria were stored, then loads
        // capabilities after the search has been requested.
        viewModel.search(searchViewModel.terminalSearch ?: TerminalSearch())
        viewModel.fetchCapabilities()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the custom binding component rather than the default one, which the image
        // bindings in this layout rely on.
        val dataBinding =
            DataBindingUtil.inflate<FragmentMultiOperateBinding>(
                inflater,
                R.layout.fragment_multi_operate,
                container,
                false,
                dataBindingComponent
            )
        binding = dataBinding

        binding.cancelText.setOnClickListener { findNavController().navigateUp() }

        val dim = binding.dimViewBottom
        // The sheet state callback writes the shared flag and the touch listener on the dim view
        // reads it, so whether touches on the dimmed area are taken depends on the sheet's last
        // reported state.
        val sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // Shared between the sheet callback and the touch listener on the dimmed area
        val shouldIntercept = Ref.BooleanRef()
        shouldIntercept.element = false
        sheetBehavior.addBottomSheetCallback(SheetStateCallback(dim, sheetBehavior, shouldIntercept))
        dim.setOnTouchListener(SheetTouchListener(shouldIntercept, sheetBehavior))
        // Tapping the selected-count label toggles the sheet. That label is enabled or disabled by
        // observer code 3.
        binding.selectedCountText.setOnClickListener(SheetToggleClickListener(this, sheetBehavior))
        binding.confirmText.setOnClickListener(MenuClickListener(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
