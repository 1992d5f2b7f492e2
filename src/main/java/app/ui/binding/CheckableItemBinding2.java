/*
 * Abstract binding for a checkable row that keeps the CheckedTextView and name TextView it is
 * given and exposes a MaterialItem slot; subclasses supply setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.material.picker.MaterialItem;

/**
 * Base binding for a checkable row bound to a MaterialItem.
 */
public abstract class CheckableItemBinding2 extends ViewDataBinding {
    public MaterialItem mItem;
    public final CheckedTextView mCheckBox;
    public final TextView mName;

    public CheckableItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , CheckedTextView mCheckBox
        , TextView mName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCheckBox = mCheckBox;
        this.mName = mName;
    }
    public abstract void setItem(MaterialItem Item);

    /**
     * Nothing here assigns mItem, so this returns null until setItem's implementation or a caller
     * sets it.
     */
    public MaterialItem getItem() {
        return mItem;
    }
}
