/*
 * Abstract binding for a bottom sheet listing terminals for multi-selection, with select-all and
 * select-none texts, a selected count, confirm controls and a second list of selected items, bound
 * to a MultiOperateViewModel. A subclass passes every located view to the constructor, which keeps
 * fourteen of them as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.terminal.ui.MultiOperateViewModel;

public abstract class TerminalSelectSheetBinding extends ViewDataBinding {

    public final LinearLayout bottomSheet;

    public final TextView cancelText;

    public final Button confirmButton;

    public final TextView confirmText;

    public final CoordinatorLayout coordinatorLayout;

    public final View dimViewBottom;

    public final TextView dividerView;

    public final LinearLayout itemsContainer;

    public final RecyclerView list;

    public final TextView selectAllText;

    public final TextView selectNoneText;

    public final TextView selectedCountText;

    public final RecyclerView selectedItems;

    public final TextView titleText;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public MultiOperateViewModel viewModel;

    /**
     * Eighteen views are taken positionally; dimViewTop, divider, guideline and searchTerminal are
     * not stored. The divider argument, a View, is distinct from dividerView, the TextView kept as
     * a field.
     */
    public TerminalSelectSheetBinding(Object bindingComponent, View rootView, int localFieldCount, TextView titleText, LinearLayout bottomSheet, TextView cancelText, CoordinatorLayout coordinatorLayout, TextView selectAllText, View dimViewBottom, View dimViewTop, View divider, LinearLayout itemsContainer, Guideline guideline, RecyclerView list, TextView confirmText, Button confirmButton, TextView searchTerminal, TextView selectNoneText, TextView selectedCountText, RecyclerView selectedItems, TextView dividerView) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.bottomSheet = bottomSheet;
        this.cancelText = cancelText;
        this.coordinatorLayout = coordinatorLayout;
        this.selectAllText = selectAllText;
        this.dimViewBottom = dimViewBottom;
        this.itemsContainer = itemsContainer;
        this.list = list;
        this.confirmText = confirmText;
        this.confirmButton = confirmButton;
        this.selectNoneText = selectNoneText;
        this.selectedCountText = selectedCountText;
        this.selectedItems = selectedItems;
        this.dividerView = dividerView;
    }

    public abstract void setViewModel(MultiOperateViewModel val);
}
