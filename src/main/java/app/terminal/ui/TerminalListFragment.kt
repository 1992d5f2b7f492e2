/*
 * Shows the terminal list page. It binds a list adapter, a three-part filter bar with a pull-down
 * option sheet, action buttons and dialogs to a TerminalListViewModel taken from the parent
 * fragment. Because of that scope, the filter positions in stateCounts and the panel state outlive
 * this view. Data flows from the view model's LiveData into the adapter and header. Clicks write
 * back into panel, stateCounts and currentSortParamIndex, then call getTerminals or offFilter to
 * reload. onCreateView must run first, since onActivityCreated reads the binding it stores; camera
 * permission results lead to the scanner or to a settings dialog.
 */
package app.terminal.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.main.BaseFragment
import app.main.MainFragmentDirections
import app.ui.binding.FragmentTerminalListBinding
import app.state.TerminalItemAdapter
import app.state.PopMenuAdapter
import app.base.ImageBindingHolder
import app.di.ScopeMarker
import app.util.DimensUtils
import app.util.loadingDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.StateButton
import com.hikvision.ralrato.widget.TopBehavior
import app.terminal.ui.TopSheetCallback
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import unnamed.CameraPermissionClickListener
import kotlinx.android.synthetic.main.fragment_terminal_list.*
import widget.dialog.SimpleDialog

class TerminalListFragment : BaseFragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding by AutoClearedValue<FragmentTerminalListBinding>(this)

    val presenter = ImageBindingHolder(this)

    override fun refreshData() {
        // Only switches the filter bar to its loading state; no data is requested here.
        binding.filterBar.setLoading(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the parent fragment, so this page shares that owner's view model instance. Its
        // state survives this view being rebuilt.
        val viewModel =
            ViewModelProvider(
                requireParentFragment(),
                viewModelFactory
            ).get(TerminalListViewModel::class.java)

        // Tab 2 is this page: it is marked selected, and clicking it does nothing. Any other tab
        // hands its index to the page callback, when one is set.
        tabView.tabs[2].isSelected = true
        tabView.tabs.forEachIndexed { index: Int, view: View ->
            view.setOnClickListener { _ ->
                if (index != 2) {
                    callback?.onPageSelected(index)
                }
            }
        }

        binding.apply {
            setViewModel(viewModel)

            // Tapping a row opens that terminal's info through the view model.
            val adapter = TerminalItemAdapter(presenter, this@TerminalListFragment, object : ValueCallback<Terminal> {
                override fun onCallback(v: Terminal) {
                    viewModel.showTerminalInfo(v)
                }
            })
            recyclerList.adapter = adapter

            // searchResult and terminalItems both feed the same adapter, so the list shows
            // whichever emitted last.
            viewModel.searchResult.observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)
            })

            // A successful insert state refreshes the adapter; false leaves the list as it is.
            viewModel.insertStates.observe(viewLifecycleOwner, Observer { success ->
                if (success) adapter.refresh()
            })

            viewModel.terminalItems.observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)
            })

            // Observed only so that the source stays active while the view exists
            viewModel.panel.observe(viewLifecycleOwner, Observer { })

            // Relabels the cancel button with the selection count, e.g. 3 ids give the label, a
            // space, 3 and a suffix. It then redraws every row so the selection marks follow the
            // set.
            viewModel.selectedIds.observe(viewLifecycleOwner, Observer {
                val size = it.size
                if (size <= 0) {
                    btnCancelSelect.text = getString(R.string.kCancel_selected)
                } else {
                    btnCancelSelect.text = "${getString(R.string.kCancel_selected)} ${size}项"
                }
                adapter.notifyDataSetChanged()
            })

            viewModel.searchStatus.observe(viewLifecycleOwner, Observer {
                // Any new search status scrolls back to the top, so fresh results start at the
                // first row.
                recyclerList.scrollToPosition(0)
            })

            // Lets LiveData used in the layout's binding expressions update with the view's
            // lifecycle.
            lifecycleOwner = this@TerminalListFragment.viewLifecycleOwner

            // Option labels for the three filters, in the same order as the filter bar items and
            // stateCounts. Position 0 of each array is treated below as no filter.
            val playStates = resources.getStringArray(R.array.terminal_play_state).toList()
            val networkStates = resources.getStringArray(R.array.terminal_network_state).toList()
            val insertStates = resources.getStringArray(R.array.terminal_insert_state).toList()

            // True from the sheet being hidden until it is fully expanded again. While true,
            // touches on the cover are swallowed without closing the panel.
            var holdPlaying = false
            val behavior = TopBehavior.from(filterSheet)
            // Starts disabled, so back uses the default handling until the sheet is shown. When
            // enabled, back clears the panel and returns to page 2.
            val onBackCallBack = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    viewModel.panel.value = TerminalPanel()
                    callback?.onPageSelected(2)
                }
            }
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                this@TerminalListFragment.viewLifecycleOwner, onBackCallBack)
            behavior.setCallback(object : TopSheetCallback {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hidden turns back handling off and resets the panel. Collapsed or expanded
                    // turns it on.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        onBackCallBack.isEnabled = false
                        holdPlaying = true
                        viewModel.panel.value = TerminalPanel()
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        onBackCallBack.isEnabled = true
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        onBackCallBack.isEnabled = true
                        holdPlaying = false
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The cover's alpha follows the sheet's slide offset directly.
                    coverView.alpha = slideOffset
                }
            })
            coverView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && !holdPlaying) {
                    viewModel.panel.value = TerminalPanel()
                    callback?.onPageSelected(2)
                }
                // Returning true consumes every touch, so nothing beneath the cover reacts, even
                // when the panel is not closed.
                return@setOnTouchListener true
            }

            val popAdapter = PopMenuAdapter()
            // One selected position shared by all three filters. The sheet reopens with this row
            // checked, whichever filter it was picked in.
            var selIndex = 0
            val filterAndSortList = listOf(playStates, networkStates, insertStates)
            popList.adapter = popAdapter
            popList.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            // Stores the choice for the filter that opened the sheet, then reloads. Example:
            // currentSortParamIndex 1 and position 2 set stateCounts[1] to 2, label bar item 1
            // with networkStates[2], mark it checked and call getTerminals. With no filter index
            // set, the click is ignored.
            popList.setOnItemClickListener { _, _, position, _ ->
                selIndex = position
                val changeIndex = viewModel.currentSortParamIndex ?: return@setOnItemClickListener
                viewModel.stateCounts[changeIndex] = position
                if (position == 0) {
                    filterBar.resetItem(changeIndex)
                } else {
                    filterBar.setItemText(changeIndex, filterAndSortList[changeIndex][position])
                }
                filterBar.setItemChecked(changeIndex, position != 0)
                viewModel.getTerminals()
            }

            filterBar.setOnStateChangedListener(object : StateButton.OnStateChangedCallback {
                override fun onReset(index: Int) {
                }

                // Opens the sheet with the tapped filter's options and records which filter later
                // option clicks apply to.
                override fun onSingleClick(index: Int) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    popAdapter.setNewData(filterAndSortList[index])
                    popList.setItemChecked(selIndex, true)
                    viewModel.currentSortParamIndex = index
                }

                // A double tap clears that filter to position 0 and reloads, without opening the
                // sheet.
                override fun onDoubleClick(index: Int) {
                    selIndex = 0
                    viewModel.stateCounts[index] = 0
                    filterBar.resetItem(index)
                    filterBar.setItemChecked(index, false)
                    viewModel.getTerminals()
                }
            })

            // Rebuilds the bar from the saved positions, so a recreated view shows the filters
            // still in force; 0 means unfiltered.
            for (i in 0..2) {
                val data = viewModel.stateCounts[i]
                if (data == 0) {
                    filterBar.resetItem(i)
                } else {
                    filterBar.setItemText(i, filterAndSortList[i][data])
                }
                filterBar.setItemChecked(i, data != 0)
            }

            btnBack.setOnClickListener {
                callback?.onPageSelected(2)
            }
            btnCancelSelect.setOnClickListener {
                viewModel.panel.value = TerminalPanel()
                callback?.onPageSelected(2)
            }
            btnCancel.setOnClickListener {
                // Goes back to viewModel.previousPanel instead of closing the panels.
                viewModel.panel.value = viewModel.previousPanel
            }
            btnConfirm.setOnClickListener {
                viewModel.confirmUpgrade()
            }

            // One loading dialog shared by the delete, play, operate and insert-play results. Each
            // of these observers dismisses it when its result arrives.
            val dialog: Dialog = loadingDialog()
            viewModel.deleteResult.observe(viewLifecycleOwner, Observer {
                dialog.dismiss()
                // Only a successful delete calls offFilter, which loads the rows again. A failed
                // delete leaves the filters as they are.
                if (it) {
                    viewModel.offFilter()
                }
            })

            // Play and insert-play results reload the list through offFilter, whatever value they
            // carry.
            viewModel.playResult.observe(viewLifecycleOwner, Observer {
                dialog.dismiss()
                viewModel.offFilter()
            })

            // An operate result passes the terminal to playPanel, closes the panel, returns to
            // page 2 and opens the detail screen. The detail uses TerminalType.NORMAL when the
            // type is null and an empty serial when the serial is null.
            viewModel.operateResult.observe(viewLifecycleOwner, Observer { terminal ->
                dialog.dismiss()
                viewModel.playPanel.value = terminal
                viewModel.panel.value = TerminalPanel()
                callback?.onPageSelected(2)
                // and opens the terminal's detail.
                NavHostFragment.findNavController(this@TerminalListFragment).navigate(MainFragmentDirections.terminalDetailAction(
                    terminal.id, terminal.terminalType ?: TerminalType.NORMAL, terminal.serialNo.orEmpty()))
            })

            viewModel.insertPlayResult.observe(viewLifecycleOwner, Observer {
                dialog.dismiss()
                viewModel.offFilter()
            })

            // Each histories event navigates to the play list screen.
            viewModel.historiesEvent.observe(viewLifecycleOwner, Observer {
                NavHostFragment.findNavController(this@TerminalListFragment)
                    .navigate(TerminalListFragmentDirections.actionTerminalToPlayList())
            })
            // The header's entries: add (camera permission, then the scanner), search, and batch
            // (handed the list's current filter).
            statusIcon.setOnClickListener(CameraPermissionClickListener(0, this@TerminalListFragment, viewModel))
            root.findViewById<View>(R.id.searchTerminal).setOnClickListener(CameraPermissionClickListener(1, this@TerminalListFragment, viewModel))
            root.findViewById<View>(R.id.multiOperate).setOnClickListener(CameraPermissionClickListener(2, this@TerminalListFragment, viewModel))

            // Each event carries a message string id and an action. The action runs only on
            // confirm, before the dialog closes; cancel just closes it.
            viewModel.confirmDialog.observe(viewLifecycleOwner, Observer { (msgId, excuse) ->
                val txtContent = getString(msgId)
                val cancel = getString(R.string.kCancel)
                val ok = getString(R.string.kConfirm)
                val confirmDialog = SimpleDialog(requireActivity())
                val customView = TextView(requireActivity()).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color_normal
                        )
                    )
                    text = txtContent
                    gravity = Gravity.CENTER
                    // 16 dp of side padding and 24 dp top and bottom, converted to pixels for
                    // setPadding.
                    val hor = DimensUtils.dp2px(context, 16f)
                    val ver = DimensUtils.dp2px(context, 24f)
                    setPadding(hor, ver, hor, ver)
                }
                confirmDialog.setCustomView(customView)
                confirmDialog.setLeftText(cancel)
                confirmDialog.setRightText(ok)
                confirmDialog.leftListener = SimpleDialog.OnButtonClickListener {
                    it.dismissWithAnimation(false)
                }
                confirmDialog.setRightTextColor(R.color.colorPrimary)
                confirmDialog.rightListener = SimpleDialog.OnButtonClickListener {
                    excuse()
                    it.dismissWithAnimation(false)
                }
                confirmDialog.show()
            })

            // Each event is a string resource id handed to the toast library.
            viewModel.toastEvent.observe(viewLifecycleOwner, Observer<Int> {
                ToastUtils.show(it)
            })

            // The header's online count.
            viewModel.getLoadState().observe(viewLifecycleOwner, Observer { state ->
                state.data?.let { root.findViewById<TextView>(R.id.count).text = getString(R.string.kOnlineTerminal, it.first, it.second) }
            })

            // Called last, once every observer is registered, so whatever it loads reaches this
            // view.
            viewModel.reloadIfFirst()
        }
    }

    /**
     * Inflates without attaching to the container, since the returned root is attached by the
     * fragment manager. The binding is stored here for onActivityCreated to read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = DataBindingUtil.inflate<FragmentTerminalListBinding>(
            inflater, R.layout.fragment_terminal_list, container, false)
        binding = view
        return view.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1000 is handled; results for other codes are ignored.
        when (requestCode) {
            1000 -> {
                var granted = true
                // return@forEach only ends the current lambda call, so the loop goes on, but
                // granted cannot turn true again. An empty grantResults array leaves granted true.
                grantResults.forEach {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        granted = false
                        return@forEach
                    }
                }

                // When every result is granted, the scanner screen opens.
                if (granted) {
                    NavHostFragment.findNavController(this).navigate(MainFragmentDirections.scanTerminalAction())
                } else {
                    // When Android offers no rationale after a denial, the camera can only be
                    // granted in system settings. A dialog then offers to open the app's details
                    // page; otherwise nothing is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        )
                    ) {
                        val txtContent = getString(R.string.kCameraPermissionDetail)
                        val cancel = getString(R.string.kCancel)
                        val ok = getString(R.string.kConfirm)
                        val dialog = SimpleDialog(requireActivity())
                        val customView = TextView(requireActivity()).apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_color_normal
                                )
                            )
                            text = txtContent
                            gravity = Gravity.CENTER
                            val hor = DimensUtils.dp2px(context, 16f)
                            val ver = DimensUtils.dp2px(context, 24f)
                            setPadding(hor, ver, hor, ver)
                        }
                        dialog.setCustomView(customView)
                        dialog.setLeftText(cancel)
                        dialog.setRightText(ok)
                        dialog.leftListener = DialogCancelListener()
                        dialog.setRightTextColor(R.color.colorPrimary)
                        // Confirm opens this app's settings page, addressed by its package name,
                        // and then closes the dialog.
                        dialog.rightListener = SimpleDialog.OnButtonClickListener {
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:${requireContext().packageName}")
                            )
                            requireContext().startActivity(intent)
                            it.dismissWithAnimation(false)
                        }
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
