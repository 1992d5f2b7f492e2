/*
 * Holds the views of one local device row, a name, an address, a status icon and a value text,
 * together with the WiFiDeviceItem it shows. A subclass does the binding through setViewModel, and
 * inflate creates a row from local_device_item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.terminal.directconnect.ui.adapter.WiFiDeviceItem;
import com.hikvision.focsign.mobile.R;

public abstract class LocalDeviceItemBinding extends ViewDataBinding {

    public final TextView nameView;
    public final TextView addressView;
    public final ImageView statusIcon;
    public final TextView valueView;

    public WiFiDeviceItem viewModel;

    /**
     * The two Guideline arguments are not stored; only the four content views become fields.
     */
    public LocalDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, Guideline guideline1, Guideline guideline2, TextView addressView, ImageView statusIcon, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.addressView = addressView;
        this.statusIcon = statusIcon;
        this.valueView = valueView;
    }

    public abstract void setViewModel(WiFiDeviceItem viewModel);

    /**
     * Inflates local_device_item with the default binding component. The cast requires that layout
     * to map to a LocalDeviceItemBinding subclass.
     */
    public static LocalDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LocalDeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.local_device_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
