/*
 * Abstract binding for one item_terminal_search row: a CenterCheckBox, a name text and a serial/IP
 * text, bound to a SearchResultItem. Each view is stored twice, under a descriptive name and an
 * m-prefixed alias assigned from the same argument; the guideline argument is not kept.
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

import app.state.SearchResultItem;

public abstract class TerminalSearchItemBinding extends ViewDataBinding {

    public final CenterCheckBox checkBox;

    public final TextView nameText;

    public final TextView serialAndIpText;

    public SearchResultItem viewModel;

    /** The same views and item under the names the row binding (CheckBoxItemBinding) uses. */
    public final CenterCheckBox mboundView1;

    public final TextView mSerialNum;

    public final TextView mSubTopUnit;

    /**
     * Independent of viewModel: the constructor sets neither, and assigning one leaves the other
     * unchanged.
     */
    public SearchResultItem mViewModel;

    public TerminalSearchItemBinding(Object bindingComponent, View rootView, int localFieldCount, CenterCheckBox checkBox, Guideline guideline, TextView nameText, TextView serialAndIpText) {
        super(bindingComponent, rootView, localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.serialAndIpText = serialAndIpText;
        this.mboundView1 = checkBox;
        // mSerialNum holds the serial/IP view and mSubTopUnit the name view.
        this.mSerialNum = serialAndIpText;
        this.mSubTopUnit = nameText;
    }

    public static TerminalSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (TerminalSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_terminal_search, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(SearchResultItem val);
}
