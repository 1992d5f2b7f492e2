package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;

import app.schedule.search.ScheduleListViewModel;

/**
 * View holder for a list screen with a bottom tab bar, swipe refresh and an included sub-binding.
 * The subclass setViewModel fills viewModel.
 */
public abstract class BottomTabListBinding extends ViewDataBinding {

    public final ImageView addIcon;

    public final Button actionButton;

    public final TextView emptyText;

    public final LinearLayout footer;

    public final IncludedBinding includedBinding;

    public final SelectAnchorView anchorView;

    public final LinearLayout contentLayout;

    public final View dimView;

    public final ListView listView;

    public final SwipeRefreshLayout refreshLayout;

    public final ImageView refreshIcon;

    public final RecyclerView recyclerView;

    public final TextView tabText;

    public final BottomTabBar tabBar;

    public final TextView titleText;

    public ScheduleListViewModel viewModel;

    /**
     * Parameter order is fixed by the generated subclass. Several parameters share a type
     * (TextView, ImageView, LinearLayout), so a swap still compiles but binds the wrong view.
     */
    public BottomTabListBinding(Object bindingComponent, View rootView, int localFieldCount, TextView titleText, View dimView, LinearLayout contentLayout, ImageView addIcon, RecyclerView recyclerView, TextView emptyText, ImageView refreshIcon, ListView listView, SelectAnchorView anchorView, SwipeRefreshLayout refreshLayout, Button actionButton, TextView tabText, IncludedBinding includedBinding, BottomTabBar tabBar, LinearLayout footer) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.dimView = dimView;
        this.contentLayout = contentLayout;
        this.addIcon = addIcon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.refreshIcon = refreshIcon;
        this.listView = listView;
        this.anchorView = anchorView;
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.tabText = tabText;
        this.includedBinding = includedBinding;
        // A null includedBinding is allowed. Only a present one gets this binding stored in its m
        // field.
        ViewDataBinding viewDataBinding = includedBinding;
        if (viewDataBinding != null) {
            viewDataBinding.m = this;
        }
        this.tabBar = tabBar;
        this.footer = footer;
    }

    public abstract void setViewModel(ScheduleListViewModel val);
}
