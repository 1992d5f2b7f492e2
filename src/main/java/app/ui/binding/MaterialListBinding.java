/*
 * Binds a list screen to a TerminalListViewModel. Setting the view model or a notification from
 * one of its LiveData values sets a dirty bit and requests a rebind; executeBindings then reads
 * only the values whose bits are set, moves each LiveData observation slot to the current
 * LiveData, and updates the matching views. Slot 3 observes the view model itself and slots 0 to 2
 * its data list, page info and loading LiveData. The refresh gesture and the action button both
 * call back into this class, which forwards them to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.terminal.ui.TerminalListViewModel;
import app.state.TerminalItem;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.RefreshListener;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;

import java.util.AbstractList;

/**
 * Binds the list page to a TerminalListViewModel. Dirty bits: 1 data list, 2 page info, 4 loading
 * state, 8 view model, 16 full rebind. Slots 0 to 3 in onFieldChange(int, Object, int) map to these bits in
 * the same order.
 */
public class MaterialListBinding extends MainListBaseBinding implements
        ItemClickListener.ItemClickCallback,
        RefreshListener.RefreshCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 16.
     */
    public long dirtyFlags = -1;
    /**
     * Root CoordinatorLayout from index 0 of the mapped views.
     */
    public final CoordinatorLayout root;
    /**
     * Container at index 1 that is shown while the data list is not empty.
     */
    public final FrameLayout mboundView1;
    /**
     * Text at index 4 that shows the page network state.
     */
    public final TextView pageText;
    public final View.OnClickListener mCallback5;
    public final SwipeRefreshLayout.OnRefreshListener mCallback6;

    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to indices 8 to 16; indices 0 to 7 are
        // views with expressions, found by their tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.count, 8);
        sViewsWithIds.put(R.id.multiOperate, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.dimViewTop, 11);
        sViewsWithIds.put(R.id.topSheet, 12);
        sViewsWithIds.put(R.id.listView, 13);
        sViewsWithIds.put(R.id.home, 14);
        sViewsWithIds.put(R.id.searchTerminal, 15);
        sViewsWithIds.put(R.id.popAnchor, 16);
    }

    public MaterialListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the array size: 0 to 7 for bound views plus 8 to 16 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private MaterialListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the base class is the number of observation slots, 0 to 3.
        super(bindingComponent, root, 4, (TextView) bindings[8], (View) bindings[11], (LinearLayout) bindings[3], (ImageView) bindings[14], (RecyclerView) bindings[10], (ListView) bindings[13], (TextView) bindings[9], (SelectAnchorView) bindings[16], (SwipeRefreshLayout) bindings[2], (Button) bindings[5], (ImageView) bindings[7], (TextView) bindings[15], (BottomTabBar) bindings[6], (LinearLayout) bindings[12]);
        // Clears the layout tags mapBindings used to find bound views.
        this.header.setTag((Object) null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.root = coordinatorLayout;
        coordinatorLayout.setTag((Object) null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.mboundView1 = frameLayout;
        frameLayout.setTag((Object) null);
        TextView textView = (TextView) bindings[4];
        this.pageText = textView;
        textView.setTag((Object) null);
        this.refreshLayout.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.menuIcon.setTag((Object) null);
        this.tabBar.setTag((Object) null);
        // Stores this binding on the root view so the library can look it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both callbacks are assigned before invalidateAll() runs, so the full pass never attaches a null
        // listener. Their source ids 2 and 1 are not read by onItemClick or onRefresh.
        this.mCallback5 = new ItemClickListener(this, 2);
        this.mCallback6 = new RefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(TerminalListViewModel viewModel) {
        // Slot 3 receives the view model's own property notifications through onChangeViewModel.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask but the listener one (0x18, 0x1a, 0x19, 0x1c), so a new view
            // model refreshes every value-driven view.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int sourceId) {
        TerminalListViewModel viewModel2 = this.viewModel;
        if ((viewModel2 != null ? 1 : 0) != 0) {
            viewModel2.onDialogPositive();
        }
    }

    /**
     * Any whole-object change of the view model sets bit 8; specific property ids are ignored and
     * return false.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Whole-object change of the page-info LiveData sets bit 2, which mask 0x1a uses for pageText
     * and the action button.
     */
    public final boolean onChangeViewModelPageInfo(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Whole-object change of the data list sets bit 1, which mask 0x19 uses for the header and
     * list container visibility.
     */
    public final boolean onChangeViewModelDataList(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Whole-object change of the loading LiveData sets bit 4, which mask 0x1c uses for the refresh
     * indicator.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        // Flags are taken and cleared under the lock so changes arriving during the pass schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TerminalListViewModel viewModel = this.viewModel;
        boolean viewModelTabBarVisible;
        boolean viewModelMenuIconVisible;
        boolean viewModelCanLoadMore;
        PageNetworkState viewModelPageInfoGetValue;
        NetworkStatus viewModelPageInfoStatus;
        boolean viewModelDataListIsEmpty;
        boolean viewModelDataListNotEmpty;
        boolean viewModelRefreshing;
        if ((0x1fL & dirtyFlagsCopy) != 0L) {
            // Visibility of the tab bar and menu icon is read only when bit 8 or 16 is set, and
            // both stay false without a view model.
            if ((dirtyFlagsCopy & 0x18L) != 0L && viewModel != null) {
                viewModelTabBarVisible = viewModel.isTabBarVisible();
                viewModelMenuIconVisible = viewModel.isMenuIconVisible();
            } else {
                viewModelTabBarVisible = false;
                viewModelMenuIconVisible = false;
            }
            if ((dirtyFlagsCopy & 0x1aL) != 0L) {
                LiveData<PageNetworkState> viewModelPageInfoLiveData;
                if (viewModel != null) {
                    // canLoadMore is read together with the page info because both feed the same
                    // setNetworkState call.
                    viewModelCanLoadMore = viewModel.canLoadMore();
                    viewModelPageInfoLiveData = viewModel.getPageInfo();
                } else {
                    viewModelPageInfoLiveData = null;
                    viewModelCanLoadMore = false;
                }
                // Slot 1 follows whichever page-info LiveData the view model returns now; null
                // stops observing.
                updateLiveDataRegistration(1, viewModelPageInfoLiveData);
                if (viewModelPageInfoLiveData != null) {
                    viewModelPageInfoGetValue = viewModelPageInfoLiveData.getValue();
                } else {
                    viewModelPageInfoGetValue = null;
                }
                // A null page state gives a null status, which is passed as is to the action
                // button.
                viewModelPageInfoStatus = viewModelPageInfoGetValue != null ? viewModelPageInfoGetValue.status : null;
            } else {
                viewModelPageInfoStatus = null;
                viewModelPageInfoGetValue = null;
                viewModelCanLoadMore = false;
            }
            if ((dirtyFlagsCopy & 0x19L) != 0L) {
                LiveData<androidx.paging.PagedList<TerminalItem>> viewModelDataListLiveData;
                if (viewModel != null) {
                    viewModelDataListLiveData = viewModel.getDataList();
                } else {
                    viewModelDataListLiveData = null;
                }
                // Slot 0 follows the current data-list LiveData.
                updateLiveDataRegistration(0, viewModelDataListLiveData);
                AbstractList viewModelDataListGetValue;
                if (viewModelDataListLiveData != null) {
                    viewModelDataListGetValue = viewModelDataListLiveData.getValue();
                } else {
                    viewModelDataListGetValue = null;
                }
                // A null list counts as not empty: isEmpty false and notEmpty true, so the header
                // is hidden and the list container shown. Only a loaded list of size 0 shows the
                // header.
                if (viewModelDataListGetValue != null) {
                    viewModelDataListIsEmpty = viewModelDataListGetValue.isEmpty();
                } else {
                    viewModelDataListIsEmpty = false;
                }
                viewModelDataListNotEmpty = !viewModelDataListIsEmpty;
            } else {
                viewModelDataListIsEmpty = false;
                viewModelDataListNotEmpty = false;
            }
            if ((dirtyFlagsCopy & 0x1cL) != 0L) {
                LiveData<PageNetworkState> viewModelLoadingLiveData;
                if (viewModel != null) {
                    viewModelLoadingLiveData = viewModel.isLoading();
                } else {
                    viewModelLoadingLiveData = null;
                }
                // Slot 2 follows the current loading LiveData.
                updateLiveDataRegistration(2, viewModelLoadingLiveData);
                PageNetworkState viewModelLoadingGetValue;
                if (viewModelLoadingLiveData != null) {
                    viewModelLoadingGetValue = viewModelLoadingLiveData.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
                // Refreshing is true only for status LOADING; a null LiveData, a null value or any
                // other status stops the indicator.
                if ((viewModelLoadingGetValue != null ? viewModelLoadingGetValue.status : null) == NetworkStatus.LOADING) {
                    viewModelRefreshing = true;
                } else {
                    viewModelRefreshing = false;
                }
            } else {
                viewModelRefreshing = false;
            }
        } else {
            viewModelPageInfoStatus = null;
            viewModelPageInfoGetValue = null;
            viewModelTabBarVisible = false;
            viewModelMenuIconVisible = false;
            viewModelRefreshing = false;
            viewModelDataListIsEmpty = false;
            viewModelDataListNotEmpty = false;
            viewModelCanLoadMore = false;
        }
        if ((0x19L & dirtyFlagsCopy) != 0L) {
            common.binding.BindingAdapters.setVisible(this.header, viewModelDataListIsEmpty);
            common.binding.BindingAdapters.setVisible(this.mboundView1, viewModelDataListNotEmpty);
        }
        if ((0x1aL & dirtyFlagsCopy) != 0L) {
            // pageText gets the full page state plus canLoadMore, while the action button gets
            // only the status.
            common.binding.BindingAdapters.setNetworkState(this.pageText, viewModelPageInfoGetValue, false, viewModelCanLoadMore);
            common.binding.BindingAdapters.setNetworkStatus(this.actionButton, viewModelPageInfoStatus);
        }
        // Runs only on a full pass: the refresh color and both listeners stay attached until
        // invalidateAll is called again.
        if ((0x10L & dirtyFlagsCopy) != 0L) {
            SwipeRefreshLayout layout = this.refreshLayout;
            // The accent color is resolved through the layout's own context.
            common.binding.BindingAdapters.setRefreshColor(layout, ViewDataBinding.getColorFromResource(layout, R.color.colorAccent));
            this.refreshLayout.setOnRefreshListener(this.mCallback6);
            common.binding.BindingAdapters.setOnClick(this.actionButton, this.mCallback5);
        }
        if ((0x1cL & dirtyFlagsCopy) != 0L) {
            this.refreshLayout.setRefreshing(viewModelRefreshing);
        }
        // Both visibilities come from the view model alone, so they are updated only on bits 8 and
        // 16.
        if ((dirtyFlagsCopy & 0x18L) != 0L) {
            common.binding.BindingAdapters.setVisible(this.menuIcon, viewModelMenuIconVisible);
            common.binding.BindingAdapters.setVisible(this.tabBar, viewModelTabBarVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit, including 16 from invalidateAll, awaits a pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDataList(fieldId);
            case 1:
                return onChangeViewModelPageInfo(fieldId);
            case 2:
                return onChangeViewModelLoading(fieldId);
            case 3:
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        TerminalListViewModel viewModel2 = this.viewModel;
        if ((viewModel2 != null ? 1 : 0) != 0) {
            viewModel2.onDialogPositive();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((TerminalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
