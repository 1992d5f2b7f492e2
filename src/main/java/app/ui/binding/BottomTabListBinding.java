/*
 * Abstract data-binding base for a list screen with a tab bar, a swipe-to-refresh list, an empty
 * text and an included time-span form, bound to a ScheduleListViewModel. The constructor takes
 * fourteen views plus one included binding and stores most of them under two or three public
 * names, so code written against different field names reaches the same View objects. The included
 * binding is registered as contained only when it is present.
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

import app.schedule.search.ScheduleListViewModel;

public abstract class BottomTabListBinding extends ViewDataBinding {

    public final ImageView addIcon;

    public final Button actionButton;

    public final TextView emptyText;

    public final LinearLayout footer;

    public final TimeSpanFormBaseBinding includedBinding;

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

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public ScheduleListViewModel viewModel;

    // The same views under the names ProgramSelectBinding binds them by.
    public final TextView mTitlePer;
    public final LinearLayout mPlacePlay;
    public final Button mRetryButton;
    public final SwipeRefreshLayout mRefreshLayout;
    public final ImageView mTitlePerProGra;
    public final BottomTabBar mSelectPer;
    public final LinearLayout mTitleSubPro;
    public final TimeSpanFormBaseBinding mSelectMore;

    // The same views under the names ScheduleListFragment and its sheet helpers use.
    public final SelectAnchorView popAnchor;
    public final SelectAnchorView topBar;
    public final LinearLayout bottomSheet;
    public final View touchView;
    public final View overlay;
    public final ListView playModeList;
    public final ListView filterView;
    public final ImageView createButton;
    public final TextView searchButton;
    public final TextView navButton;
    public final Button refreshButton;

    /**
     * Each alias is copied from the same argument as its primary field, so every name in a group
     * refers to one object and is null together with it.
     */
    public BottomTabListBinding(Object bindingComponent, View rootView, int localFieldCount, TextView titleText, View dimView, LinearLayout contentLayout, ImageView addIcon, RecyclerView recyclerView, TextView emptyText, ImageView refreshIcon, ListView listView, SelectAnchorView anchorView, SwipeRefreshLayout refreshLayout, Button actionButton, TextView tabText, TimeSpanFormBaseBinding includedBinding, BottomTabBar tabBar, LinearLayout footer) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.mTitlePer = titleText;
        this.dimView = dimView;
        // dimView, touchView and overlay are one View; a visibility or listener change made
        // through any of them shows through the others.
        this.touchView = dimView;
        this.overlay = dimView;
        this.contentLayout = contentLayout;
        this.mPlacePlay = contentLayout;
        this.addIcon = addIcon;
        // addIcon and recyclerView are the only views stored under a single name.
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.navButton = emptyText;
        // refreshIcon, mTitlePerProGra and createButton share one ImageView, and listView,
        // playModeList and filterView below share one ListView, so setting an adapter or click
        // listener through one name replaces what another name set.
        this.refreshIcon = refreshIcon;
        this.mTitlePerProGra = refreshIcon;
        this.createButton = refreshIcon;
        this.listView = listView;
        this.playModeList = listView;
        this.filterView = listView;
        this.anchorView = anchorView;
        this.popAnchor = anchorView;
        this.topBar = anchorView;
        this.refreshLayout = refreshLayout;
        this.mRefreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.mRetryButton = actionButton;
        this.refreshButton = actionButton;
        this.tabText = tabText;
        this.searchButton = tabText;
        this.includedBinding = includedBinding;
        this.mSelectMore = includedBinding;
        // A null includedBinding is allowed. Only a present one is marked as contained in this
        // binding.
        ViewDataBinding viewDataBinding = includedBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.tabBar = tabBar;
        this.mSelectPer = tabBar;
        this.footer = footer;
        this.mTitleSubPro = footer;
        // footer is also reachable as mTitleSubPro and bottomSheet.
        this.bottomSheet = footer;
    }

    public abstract void setViewModel(ScheduleListViewModel val);
}
