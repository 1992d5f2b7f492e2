/*
 * Binds a release-plan list screen with a date range picker to a ReleasePlanListViewModel. Four
 * sources feed dirty bits through onFieldChange: the plan items LiveData (0x1), the loading state
 * LiveData (0x2), the error state LiveData (0x4) and the view model itself (0x8), while
 * invalidateAll sets 0x10. executeBindings reads and clears the bits, reloads only the values
 * whose mask matches, and pushes them to the header, state text, action button, picker and refresh
 * layout. Input flows the other way: picker edits run two inverse listeners that write dates into
 * the view model, and taps and swipe-to-refresh land in onItemClick and onRefresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ValueChangeAdapter;
import app.base.ValueSelectAdapter;
import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.RefreshListener;
import app.plan.release.PlanListViewModel;
import app.plan.release.ReleasePlanListViewModel;
import app.provider.release.task.ReleasePlanClickItem;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;
import com.hikvision.ralrato.widget.TimeSpanPicker;

public class TimeSpanListBinding extends SelectAnchorListBinding implements ItemClickListener.ItemClickCallback, RefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home, 8);
        sViewsWithIds.put(R.id.select, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.tabView, 11);
        sViewsWithIds.put(R.id.dimViewTop, 12);
        sViewsWithIds.put(R.id.topSheet, 13);
        sViewsWithIds.put(R.id.listView, 14);
        sViewsWithIds.put(R.id.timeSpanPicker, 15);
        // The nine ids fill slots 8 to 16 of the seventeen-slot array that mapBindings builds.
        sViewsWithIds.put(R.id.popAnchor, 16);
    }

    public final CoordinatorLayout mboundView0;
    public final TextView stateText;
    public final TimeSpanPicker timeSpanPicker;
    public final TextView confirmText;
    /**
     * Attached to the picker through a ValueChangeAdapter on the full rebind. Each end-time edit
     * is copied into the view model, or dropped when none is bound.
     */
    public androidx.databinding.InverseBindingListener endTimeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setEndDate(timeSpanPicker.getEndTime())
            final org.joda.time.DateTime endTime = TimeSpanListBinding.this.timeSpanPicker.getEndTime();
            // Set event in View Model when it exists
            final PlanListViewModel changeEvent = TimeSpanListBinding.this.viewModel;
            if (changeEvent != null) {
                changeEvent.setEndDate(endTime);
            }
        }
    };
    /**
     * This is the start-time counterpart of endTimeListener, attached through a ValueSelectAdapter
     * instead.
     */
    public androidx.databinding.InverseBindingListener startTimeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final org.joda.time.DateTime startTime = TimeSpanListBinding.this.timeSpanPicker.getStartTime();
            // Set event in View Model when it exists
            final PlanListViewModel changeEvent = TimeSpanListBinding.this.viewModel;
            if (changeEvent != null) {
                changeEvent.setStartDate(startTime);
            }
        }
    };
    /**
     * These four listeners share onItemClick and onRefresh, told apart by source id: confirm 3,
     * refresh 1, cancel 4, back 2.
     */
    public final View.OnClickListener confirmClickListener;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener backClickListener;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public TimeSpanListBinding(androidx.databinding.DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, sIncludes, sViewsWithIds));
    }

    private TimeSpanListBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
        // The 4 passed to super is the count of observed local fields, ids 0 to 3, matching the
        // four cases in onFieldChange.
        super(bindings, root, 4, (TextView) views[7], (View) views[12], (LinearLayout) views[2], (ImageView) views[8], (RecyclerView) views[10], (ListView) views[14], (SelectAnchorView) views[16], (SwipeRefreshLayout) views[1], (Button) views[4], (TextView) views[9], (BottomTabBar) views[11], (LinearLayout) views[15], (LinearLayout) views[13]);
        this.emptyText.setTag(null);
        this.headerLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) views[0];
        this.mboundView0.setTag(null);
        this.stateText = (TextView) views[3];
        this.stateText.setTag(null);
        this.timeSpanPicker = (TimeSpanPicker) views[5];
        this.timeSpanPicker.setTag(null);
        this.confirmText = (TextView) views[6];
        this.confirmText.setTag(null);
        this.refreshLayout.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.confirmClickListener = new ItemClickListener(this, 3);
        this.refreshListener = new RefreshListener(this, 1);
        this.cancelClickListener = new ItemClickListener(this, 4);
        this.backClickListener = new ItemClickListener(this, 2);
        // Must come after the listener fields are assigned, because the full-rebind bit it sets
        // makes executeBindings() attach them.
        invalidateAll();
    }

    @Override
    public void setViewModel(ReleasePlanListViewModel viewModel) {
        // Registration id 3 routes the view model's own property changes to onViewModelChanged.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings() includes 0x8, so a new view model refreshes all bound values.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int sourceId) {
        final PlanListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPlanSearchFinished();
        }
    }

    /**
     * All four field handlers react only to BR._all. Any specific property id returns false and
     * triggers no rebind.
     */
    public final boolean onViewModelChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onListChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onStateChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while executeBindings() runs
        // sets bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ReleasePlanListViewModel viewModel = this.viewModel;
        org.joda.time.DateTime startDate;
        org.joda.time.DateTime endDate;
        PageNetworkState loadingState;
        NetworkStatus state;
        boolean empty;
        boolean refreshing;
        boolean insertMessageDisabled;
        // 0x1f covers bits 0x1 to 0x10, so any pending change enters this block.
        if ((0x1fL & dirtyFlags) != 0L) {
            // The dates are re-read only for a new view model (0x8) or a full rebind (0x10).
            // LiveData changes leave them unset here.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                startDate = viewModel.getStartDate();
                endDate = viewModel.getEndDate();
            } else {
                startDate = null;
                endDate = null;
            }

            // 0x1a is the loading bit, the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<PageNetworkState> loadingData;
                if (viewModel != null) {
                    insertMessageDisabled = viewModel.isInsertMessageDisabled();
                    loadingData = viewModel.getLoadingState();
                } else {
                    loadingData = null;
                    insertMessageDisabled = false;
                }
                // Local field ids 0 to 2 used here, and 3 used in setViewModel, are the ids that
                // onFieldChange(int, Object, int) dispatches.
                updateLiveDataRegistration(1, loadingData);
                loadingState = loadingData != null ? loadingData.getValue() : null;
                // state is null when there is no LiveData yet or it holds no value.
                state = loadingState != null ? loadingState.status : null;
            } else {
                loadingState = null;
                state = null;
                insertMessageDisabled = false;
            }

            // 0x19 is the plan items bit, the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<androidx.paging.PagedList<ReleasePlanClickItem>> planData = viewModel != null ? viewModel.getPlanItems() : null;
                updateLiveDataRegistration(0, planData);
                androidx.paging.PagedList<ReleasePlanClickItem> planItems = planData != null ? planData.getValue() : null;
                // A null list counts as not empty, so the header is shown only for an existing
                // list with zero items.
                empty = planItems != null ? planItems.isEmpty() : false;
            } else {
                empty = false;
            }

            // 0x1c is the error state bit, the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<PageNetworkState> errorData = viewModel != null ? viewModel.getErrorState() : null;
                updateLiveDataRegistration(2, errorData);
                PageNetworkState errorState = errorData != null ? errorData.getValue() : null;
                // Refreshing is true only when the error state's status is LOADING. A missing
                // state or status yields false.
                refreshing = (errorState != null ? errorState.status : null) == NetworkStatus.LOADING;
            } else {
                refreshing = false;
            }
        } else {
            startDate = null;
            endDate = null;
            loadingState = null;
            state = null;
            empty = false;
            insertMessageDisabled = false;
            refreshing = false;
        }

        // 0x10 is only set by a full rebind, so listeners are attached once
        if ((dirtyFlags & 0x10L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.emptyText, this.cancelClickListener);
            final TimeSpanPicker endPicker = this.timeSpanPicker;
            final androidx.databinding.InverseBindingListener endListener = this.endTimeListener;
            // A null inverse listener clears the picker's callback. Otherwise the picker gets an
            // adapter that forwards changes to the listener.
            if (endListener == null) {
                endPicker.setOnEndTimeChangedListener(null);
            } else {
                endPicker.setOnEndTimeChangedListener(new ValueChangeAdapter(null, endListener));
            }
            final TimeSpanPicker startPicker = this.timeSpanPicker;
            final androidx.databinding.InverseBindingListener startListener = this.startTimeListener;
            if (startListener == null) {
                startPicker.setOnStartTimeChangedListener(null);
            } else {
                startPicker.setOnStartTimeChangedListener(new ValueSelectAdapter(null, startListener));
            }
            common.binding.BindingAdapters.setOnClick(this.confirmText, this.confirmClickListener);
            final SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            // The accent color is resolved through the layout's own resources before it is applied
            // as the spinner color.
            swipeRefreshLayout.setColorSchemeColors(ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.colorAccent));
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            common.binding.BindingAdapters.setOnClick(this.actionButton, this.backClickListener);
        }
        if ((0x19L & dirtyFlags) != 0L) {
            // The header is visible only while the plan list is empty.
            common.binding.BindingAdapters.setVisible(this.headerLayout, empty);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            // Both views are driven from the same loading state. The state text also receives the
            // insert-message flag, with a fixed false in between.
            common.binding.BindingAdapters.setNetworkState(this.stateText, loadingState, false, insertMessageDisabled);
            common.binding.BindingAdapters.setNetworkStatus(this.actionButton, state);
        }
        if ((0x18L & dirtyFlags) != 0L) {
            // Both dates come from the same pass, so a null view model sets both to null together.
            this.timeSpanPicker.setEndTime(endDate);
            this.timeSpanPicker.setStartTime(startDate);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The spinner is stopped whenever the error state is anything other than LOADING.
            this.refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces pending bits rather than adding to them. 0x10 is part of every mask in
            // executeBindings, so nothing is skipped.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases map to bits as follows: 0 plan items 0x1, 1 loading 0x2, 2 error 0x4, 3 view
        // model 0x8. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onListChanged(fieldId);
            case 1 :
                return onLoadingChanged(fieldId);
            case 2 :
                return onStateChanged(fieldId);
            case 3 :
                return onViewModelChanged(fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        final PlanListViewModel viewModel = this.viewModel;
        // 3 comes from confirmText, 2 from actionButton, and 4 from emptyText. Each call is
        // skipped when no view model is bound.
        switch(sourceId) {
            case 3:
                if (viewModel != null) {
                    viewModel.clearDates();
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.onPlanSearchFinished();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false without changing the
        // binding.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ReleasePlanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
