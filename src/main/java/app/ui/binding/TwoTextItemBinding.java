/*
 * Abstract binding for a terminal detail row that holds an icon, name text, status icon and
 * TwoTextItemView, plus a TerminalDetailViewModel slot and a UiState handler slot. Subclasses
 * implement the three setters, and the getters only read the fields back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.terminal.ui.TerminalDetailViewModel;

import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class TwoTextItemBinding extends ViewDataBinding {
    public TerminalDetailViewModel mItem;
    public TerminalDetailViewModel.UiState mItemHandler;
    public final ImageView mIcon;
    public final TextView mName;
    public final ImageView mStatusIcon;
    public final TwoTextItemView mTwoTextItem;

    public TwoTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mIcon
        , TextView mName
        , ImageView mStatusIcon
        , TwoTextItemView mTwoTextItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = mIcon;
        this.mName = mName;
        this.mStatusIcon = mStatusIcon;
        this.mTwoTextItem = mTwoTextItem;
    }
    public abstract void setHandler(TerminalDetailViewModel.UiState Handler);

    public abstract void setItem(TerminalDetailViewModel Item);

    public abstract void setItemHandler(TerminalDetailViewModel.UiState handler);

    public TerminalDetailViewModel getItem() {
        return mItem;
    }

    /**
     * Reads mItemHandler; no code here assigns it, so it is null until a setter implementation or
     * a caller fills it.
     */
    public TerminalDetailViewModel.UiState getHandler() {
        return mItemHandler;
    }
}
