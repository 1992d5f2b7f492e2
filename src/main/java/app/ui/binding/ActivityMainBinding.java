/*
 * Abstract binding base for a layout that combines a title bar, a photo view, list and recycler
 * views, a swipe-refresh layout, a bottom tab bar and an included time-span form. The constructor
 * passes the component, root view and observable-slot count up to ViewDataBinding, keeps one final
 * reference per view, and links the included form's binding to this one. The ProgramEditViewModel
 * field holds the layout variable, and concrete subclasses supply setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;

import app.program.release.ProgramEditViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView title;
    public final View divider;
    public final LinearLayout container;
    public final ImageView shareIcon;
    public final PhotoView photoView;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ImageView refreshIcon;
    public final CoordinatorLayout coordinatorLayout;
    public final SelectAnchorView anchorView;
    public final TextView tabText;
    public final SwipeRefreshLayout refreshLayout;
    public final Button actionButton;
    public final ListView listView;
    public final ImageView addIcon;
    /**
     * Binding of the included form. It may be null, and when present the constructor attaches it
     * to this binding.
     */
    public final TimeSpanFormBaseBinding includedBinding;
    public final ConstraintLayout rootLayout;
    public final BottomTabBar tabBar;
    public final LinearLayout footer;
    public ProgramEditViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the base class reserves for this binding.
     * The remaining arguments are views already mapped from the layout, stored as given.
     */
    public ActivityMainBinding(Object component, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView title, View divider, LinearLayout container, ImageView shareIcon, PhotoView photoView, RecyclerView recyclerView, TextView emptyText, ImageView refreshIcon, CoordinatorLayout coordinatorLayout, SelectAnchorView anchorView, TextView tabText, SwipeRefreshLayout refreshLayout, Button actionButton, ListView listView, ImageView addIcon, TimeSpanFormBaseBinding includedBinding, ConstraintLayout rootLayout, BottomTabBar tabBar, LinearLayout footer) {
        super(component, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
        this.divider = divider;
        this.container = container;
        this.shareIcon = shareIcon;
        this.photoView = photoView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.refreshIcon = refreshIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.anchorView = anchorView;
        this.tabText = tabText;
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.listView = listView;
        this.addIcon = addIcon;
        this.includedBinding = includedBinding;
        // Link the included layout's binding to this one
        ViewDataBinding binding = this.includedBinding;
        if (binding != null) {
            // As a contained binding, the included form's pending bindings run as part of this
            // binding's pass rather than on their own.
            setContainedBinding(binding);
        }
        this.rootLayout = rootLayout;
        this.tabBar = tabBar;
        this.footer = footer;
    }

    /**
     * Concrete bindings implement this to accept the layout's view-model variable.
     */
    public abstract void setViewModel(ProgramEditViewModel viewModel);
}
