/*
 * Holds an icon, a RecyclerView, a title and a SegmentControl, together with the ReleaseViewModel
 * a subclass binds to them through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.plan.release.ReleaseViewModel;
import com.sevenheaven.segmentcontrol.SegmentControl;

public abstract class SegmentedListBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final RecyclerView listView;
    public final TextView titleView;
    public final SegmentControl segmentControl;

    public ReleaseViewModel viewModel;

    /**
     * Each view argument is stored in the field of the same name.
     */
    public SegmentedListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, RecyclerView listView, TextView titleView, SegmentControl segmentControl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.listView = listView;
        this.titleView = titleView;
        this.segmentControl = segmentControl;
    }

    public abstract void setViewModel(ReleaseViewModel viewModel);
}
