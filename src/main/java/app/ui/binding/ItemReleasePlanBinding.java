/*
 * Declares the abstract binding for a release-plan list item. It exposes the icon, card, image,
 * name, status, detail and time views, and a ReleasePlanClickItem view model that a subclass
 * applies to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;

import app.provider.release.task.ReleasePlanClickItem;

public abstract class ItemReleasePlanBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView timeText;
    public final View dividerView;


    /**
     * Set by a subclass's setViewModel; because it is public and mutable, readers see whichever
     * model was bound last.
     */
    public ReleasePlanClickItem viewModel;


    /**
     * Receives two View arguments: only the last one is stored, in dividerView, and the View at
     * the first position is not kept.
     */
    public ItemReleasePlanBinding(Object bindingComponent, View root, int localFieldCount, View dividerView, ImageView iconView, CardView cardView, ImageView imageView, TextView nameText, TextView timeText, TextView statusText, TextView detailText, View dividerView1) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.dividerView = dividerView1;
    }


    /**
     * Inflates R.layout.item_release_plan with the default binding component; the cast relies on
     * the library returning the binding registered for that layout.
     */
    public static ItemReleasePlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ItemReleasePlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_release_plan, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    public abstract void setViewModel(ReleasePlanClickItem viewModel);
}
