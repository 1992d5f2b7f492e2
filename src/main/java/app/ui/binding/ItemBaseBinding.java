/*
 * Abstract binding that only stores three views handed to its constructor: a title TextView and
 * the action and icon ImageViews. Subclasses and callers reach them directly, and it defines no
 * variables or binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final TextView mTitle;
    public final ImageView mAction;
    public final ImageView mIcon;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mTitle
        , ImageView mAction
        , ImageView mIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = mTitle;
        this.mAction = mAction;
        this.mIcon = mIcon;
    }
}
