/*
 * Declares the abstract binding for a release-plan list screen built around a SelectAnchorView,
 * bound to a ReleasePlanListViewModel. The screen has a header, left and right layouts, a
 * RecyclerView and a ListView, a swipe-refresh container, a bottom tab bar, an action button, an
 * empty-state text and a footer text. It declares no inflate helper.
 */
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

import app.plan.release.ReleasePlanListViewModel;

public abstract class SelectAnchorListBinding extends ViewDataBinding {


    /**
     * Null until a subclass's setViewModel stores a model.
     */
    public ReleasePlanListViewModel viewModel;

    public final TextView emptyText;
    public final TextView footerText;
    public final LinearLayout headerLayout;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final LinearLayout leftLayout;
    public final BottomTabBar tabBar;
    public final LinearLayout rightLayout;
    public final ListView listView;
    public final ImageView iconView;
    public final SelectAnchorView anchorView;
    public final SwipeRefreshLayout refreshLayout;
    public final View divider;


    /**
     * All thirteen views are stored as passed. The order here, not the field order, is what a
     * subclass must follow; for example, the divider comes second, right after the empty text.
     */
    public SelectAnchorListBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount, TextView emptyText, View divider, LinearLayout headerLayout, ImageView iconView, RecyclerView recyclerView, ListView listView, SelectAnchorView anchorView, SwipeRefreshLayout refreshLayout, Button actionButton, TextView footerText, BottomTabBar tabBar, LinearLayout leftLayout, LinearLayout rightLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.listView = listView;
        this.anchorView = anchorView;
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.tabBar = tabBar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }


    public abstract void setViewModel(ReleasePlanListViewModel viewModel);
}
