/*
 * Declares the abstract binding for one row of a local multi-device list. The row has a checkbox
 * and name, address and status texts, driven by a LocalMultiTerminalItemViewModel that a subclass
 * receives through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.CenterCheckBox;

import app.terminal.directconnect.LocalMultiTerminalItemViewModel;

public abstract class LocalMultiDeviceItemBinding extends ViewDataBinding {

    public final CenterCheckBox checkBox;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView statusText;


    /**
     * Null until a subclass's setViewModel stores a model.
     */
    public LocalMultiTerminalItemViewModel viewModel;

    /**
     * The two Guideline arguments are taken but not stored, so holders of the binding reach only
     * the checkbox and the three text views.
     */
    public LocalMultiDeviceItemBinding(Object bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       CenterCheckBox checkBox, TextView nameText, Guideline guideline1, Guideline guideline, TextView addressText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.addressText = addressText;
        this.statusText = statusText;
    }


    /**
     * Inflates R.layout.local_multi_device_item; the cast relies on the library returning the
     * binding registered for that layout.
     */
    public static LocalMultiDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LocalMultiDeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.local_multi_device_item, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    public abstract void setViewModel(LocalMultiTerminalItemViewModel viewModel);
}
