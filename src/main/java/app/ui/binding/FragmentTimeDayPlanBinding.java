/*
 * Holds typed references to the views of the fragment_time_day_plan layout (a drag frame layout,
 * two floating action buttons and a lockable nested scroll view) and a slot for the
 * TimePlanContentViewModel. inflate() is the entry point, and a concrete subclass implements
 * setViewModel to bind the model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.DragFrameLayout;
import com.hikvision.ralrato.widget.LockableNestedScrollView;

import app.di.factory.TimePlanContentViewModel;

public abstract class FragmentTimeDayPlanBinding extends ViewDataBinding {

    public final DragFrameLayout dragLayout;
    public final FloatingActionButton fabPrimary;
    public final FloatingActionButton fabSecondary;
    public final LockableNestedScrollView scrollView;
    public TimePlanContentViewModel mViewModel;

    public FragmentTimeDayPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, DragFrameLayout dragLayout, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, LockableNestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragLayout = dragLayout;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.scrollView = scrollView;
    }

    /**
     * The attachToRoot flag has LayoutInflater's meaning: when true the inflated view is added to
     * root. The cast succeeds only if the data binding library resolves this layout to a subclass
     * of this type.
     */
    public static FragmentTimeDayPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentTimeDayPlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_time_day_plan, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract because the concrete binding decides how a new model reaches the views; callers
     * pass the model here rather than writing mViewModel directly.
     */
    public abstract void setViewModel(TimePlanContentViewModel viewModel);

}
