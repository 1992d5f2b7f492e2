/*
 * Abstract binding for a checkable row showing a CheckedTextView and a title, bound to a
 * LocalMaterialItem. The constructor receives the row's container LinearLayout but keeps no field
 * for it, and viewModel stays null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.material.picker.LocalMaterialItem;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public final CheckedTextView checkedText;

    public final TextView titleText;

    public LocalMaterialItem viewModel;

    public CheckableItemBinding(Object bindingComponent, View rootView, int localFieldCount, LinearLayout container, CheckedTextView checkedText, TextView titleText) {
        super(bindingComponent, rootView, localFieldCount);
        this.checkedText = checkedText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LocalMaterialItem val);
}
