/*
 * Abstract binding for a list screen that stores its icon, container, confirm button, recycler,
 * title and subtitle views from the constructor, plus a SelectedProgramViewModel slot. Binding
 * logic lives in subclasses, which implement setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.SelectedProgramViewModel;

public abstract class SelectionListBinding extends ViewDataBinding {
    public SelectedProgramViewModel mItem;
    public final ImageView mIcon;
    public final FrameLayout mContainer;
    public final Button mConfirmButton;
    public final RecyclerView mRecycler;
    public final TextView mTitle;
    public final TextView mSubtitle;

    public SelectionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mIcon
        , FrameLayout mContainer
        , Button mConfirmButton
        , RecyclerView mRecycler
        , TextView mTitle
        , TextView mSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = mIcon;
        this.mContainer = mContainer;
        this.mConfirmButton = mConfirmButton;
        this.mRecycler = mRecycler;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
    }
    /**
     * Nothing in this class assigns mItem; it stays null until an implementation of this method or
     * a caller stores a model there.
     */
    public abstract void setItem(SelectedProgramViewModel Item);
}
