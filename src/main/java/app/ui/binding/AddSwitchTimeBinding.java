/*
 * Holds the view references and the view-model slot for the add-switch-time layout, and inflates
 * that layout through the data binding library. A subclass supplies setViewModel and the binding
 * logic. This abstract base only keeps the confirm button and the three two-text item views so
 * that fragments can reach them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.di.factory.SwitchTimeViewModel;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class AddSwitchTimeBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final TwoTextItemView timeItem;
    public final TwoTextItemView planItem;
    public final TwoTextItemView switchItem;

    /**
     * Assigned only by a subclass's setViewModel, so it stays null until that call.
     */
    public SwitchTimeViewModel viewModel;

    /**
     * Passes the binding component, the root view and the count of observed fields to
     * ViewDataBinding. It then keeps the four views it is handed.
     */
    public AddSwitchTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, TwoTextItemView timeItem, TwoTextItemView planItem, TwoTextItemView switchItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.timeItem = timeItem;
        this.planItem = planItem;
        this.switchItem = switchItem;
    }

    public abstract void setViewModel(SwitchTimeViewModel viewModel);

    /**
     * Inflates fragment_add_switch_time with the default binding component. The cast holds only if
     * that layout maps to an AddSwitchTimeBinding subclass.
     */
    public static AddSwitchTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AddSwitchTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_switch_time, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
