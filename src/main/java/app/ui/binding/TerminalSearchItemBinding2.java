/*
 * Abstract data-binding base for one device row in a search list. It stores the name TextView and
 * provides a static inflate for the item_terminal_sadp_search layout, leaving setViewModel for a
 * DeviceItem to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wifi.list.item.DeviceItem;

import com.hikvision.focsign.mobile.R;

public abstract class TerminalSearchItemBinding2 extends ViewDataBinding {
    public final TextView nameText;

    public DeviceItem viewModel;

    public TerminalSearchItemBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView modelImgViews
        , TextView addressText
        , TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }
    public abstract void setViewModel(DeviceItem vm);
    public static TerminalSearchItemBinding2 inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component. The parent supplies layout parameters, and the row
        // is added to it only when attachToParent is true.
        return (TerminalSearchItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_terminal_sadp_search,
            parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
