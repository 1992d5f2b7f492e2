/*
 * Listeners for the batch-operation screen reach its view model and selected-terminal sheet
 * through the two private lookups below, on every call. SheetStateCallback and SheetTouchListener
 * must share one BooleanRef: the callback writes whether the sheet is open, and the touch listener
 * reads it to decide whether to swallow touches on the dim view. The sheet opens from
 * SheetToggleClickListener after it refreshes the selected list. It closes on a second toggle, a
 * tap on the dim view, or CheckedSheetCallback after the last row is removed.
 */
package app.terminal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.state.SelectedTerminalAdapter
import app.state.SelectedTerminalAdapter.SelectableItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.terminal.MultiOperateFragment
import kotlin.jvm.internal.Ref
import widget.dialog.SimpleDialog

/** The batch screen's view model (the same instance its viewModels delegate holds). */
private fun MultiOperateFragment.multiOperateViewModel(): MultiOperateViewModel =
    ViewModelProvider(this, viewModelFactory).get(MultiOperateViewModel::class.java)

/**
 * The sheet is looked up from the fragment's view on each call, so requireView throws if the
 * fragment has no view at that moment.
 */
private fun MultiOperateFragment.selectedSheet(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(requireView().findViewById<View>(R.id.bottomSheet))

/** Retries the terminal search (load-more row of the batch list). */
class FragmentResetAction(private val fragment: MultiOperateFragment) : () -> Unit {
    override fun invoke() {
        fragment.multiOperateViewModel().showPendingDialog()
    }
}

/** Removing a row from the selected sheet unchecks the terminal; the last one closes the sheet. */
class CheckedSheetCallback(private val fragment: MultiOperateFragment) : (SelectableItem, Boolean) -> Unit {
    override fun invoke(item: SelectableItem, last: Boolean) {
        // The item is unchecked whether or not the sheet then closes; the caller decides whether
        // this row was the last one.
        item.setChecked(false)
        if (last) {
            fragment.selectedSheet().state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}

class ClosePopupListener : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(which: SimpleDialog) {
        which.dismiss()
    }
}

class InvokeAndCloseListener(private val action: () -> Unit) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(which: SimpleDialog) {
        // The action runs before dismiss, so if it throws, the dialog stays shown.
        action()
        which.dismiss()
    }
}

/** Shows the dim view while the selected sheet is open; touches on it then close the sheet. */
class SheetStateCallback(
    private val dim: View,
    private val behavior: BottomSheetBehavior<*>,
    private val shouldIntercept: Ref.BooleanRef
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // This reads behavior.state rather than newState. Expanded, half-expanded, dragging and
        // settling all count as open, so the dim view appears as soon as a drag out of the hidden
        // state begins.
        val open = behavior.state != BottomSheetBehavior.STATE_HIDDEN &&
            behavior.state != BottomSheetBehavior.STATE_COLLAPSED
        shouldIntercept.element = open
        dim.visibility = if (open) View.VISIBLE else View.GONE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}

class SheetTouchListener(
    private val shouldIntercept: Ref.BooleanRef,
    private val behavior: BottomSheetBehavior<*>
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false lets touches reach the views under the dim view while the sheet is
        // closed.
        if (!shouldIntercept.element) return false
        if (event.action == MotionEvent.ACTION_UP) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // While the sheet is open, every event is consumed, including down and move, but only
        // ACTION_UP hides the sheet. A tap therefore closes it when the finger lifts.
        return true
    }
}

/** The selected-count text opens the sheet listing the selected terminals, or closes it. */
class SheetToggleClickListener(
    private val fragment: MultiOperateFragment,
    private val behavior: BottomSheetBehavior<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the fully expanded state counts as open here. A click from collapsed, hidden,
        // half-expanded or mid-drag expands the sheet.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.selectedItems)
        (list.adapter as? SelectedTerminalAdapter)?.updateItems(fragment.multiOperateViewModel().getSelectedTerminals())
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** "More": the remaining batch operations on the selected terminals. */
class MenuClickListener(private val fragment: MultiOperateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.multiOperateViewModel()
        val menu = PopupMenu(v.context, v)
        val actions = listOf(
            R.string.kStartPlay to viewModel::confirmStartPlay,
            R.string.kStopPlay to viewModel::confirmStopPlay,
            R.string.kStopInsert to viewModel::confirmStopInsert,
            R.string.kStopCharacter to viewModel::confirmCharacterInsert,
            R.string.kClearContent to viewModel::confirmClearContent,
            R.string.kDelete to viewModel::confirmDelete
        )
        // Each item's id and order are its index in actions, and the click handler uses that id to
        // find the action again. An item added any other way would break that lookup.
        actions.forEachIndexed { index, (label, _) -> menu.menu.add(0, index, index, label) }
        menu.setOnMenuItemClickListener { item ->
            actions[item.itemId].second()
            true
        }
        menu.show()
    }
}
