/*
 * Declares the abstract binding for a terminal selection item, bound to a
 * TerminalSelectListViewModel. It holds an icon, a title, a subtitle and an info text, an action
 * button, a container, a divider and two RecyclerViews. Unlike the other bindings here, it
 * declares no inflate helper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.panel.TerminalSelectListViewModel;

public abstract class ItemSelectionBinding extends ViewDataBinding {


    public final ImageView iconView;
    public final RecyclerView firstList;
    public final TextView subtitleText;
    public final TextView infoText;
    public final Button actionButton;
    public final RecyclerView secondList;
    public final View dividerView;
    public final LinearLayout container;
    public final TextView titleText;
    public TerminalSelectListViewModel viewModel;

    /**
     * Returns whichever model a subclass's setViewModel stored last, or null before any model was
     * set.
     */
    public TerminalSelectListViewModel getViewModel() {
        return viewModel;
    }


    /**
     * The parameter order differs from the field order, and subclasses must pass views in this
     * order. For example, the first RecyclerView comes before the title text and the second one
     * after the info text.
     */
    public ItemSelectionBinding(Object bindingComponent,
                               View root,
                               int localFieldCount,
                               ImageView iconView,
                               LinearLayout container,
                               Button actionButton,
                               View dividerView,
                               RecyclerView firstList, TextView titleText, TextView subtitleText, TextView infoText, RecyclerView secondList) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.container = container;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.firstList = firstList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.secondList = secondList;
    }


    public abstract void setViewModel(TerminalSelectListViewModel viewModel);
}
