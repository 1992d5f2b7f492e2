/*
 * Binds a schedule search view model to a multi-select action sheet layout, keeping views in step
 * with the view model and two LiveData values it exposes. Change callbacks and setters record
 * which inputs changed as bits in mDirtyFlags and ask for a rebind. executeBindings then reads
 * only the affected values and pushes them into views. The two click listeners send their clicks
 * back through _internalCallbackOnItemClick to view model actions. The bits are shared under a
 * lock on this object, so changes from other threads are never lost.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import common.binding.BindingAdapters;
import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.generated.callback.OnClickListener;
import app.schedule.search.ScheduleSearchViewModel;
import app.injection.schedule.ScheduleCheckableItem;

public class ActionSheetBinding extends MultiOperateScheduleBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots, 8 to 14, in the bindings
     * array built by mapBindings. Slots 0 to 7 hold the bound views read in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.cancel, 8);
        viewIds.put(R.id.list, 9);
        viewIds.put(R.id.bottom, 10);
        viewIds.put(R.id.divider, 11);
        viewIds.put(R.id.textView5, 12);
        viewIds.put(R.id.moreOperate, 13);
        viewIds.put(R.id.guideline, 14);
    }

    public final android.view.View.OnClickListener actionClickListener;
    public final android.view.View.OnClickListener dismissClickListener;
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView selectedCountText;
    /**
     * Bits: 0x1 items LiveData, 0x2 pageCount LiveData, 0x4 whole view model, 0x8 hasMoreItems,
     * 0x10 selectedCount, 0x20 full refresh.
     */
    public long mDirtyFlags;

    public ActionSheetBinding(DataBindingComponent bindingComponent, android.view.View rootView) {
        // Asks mapBindings for 15 slots, one per bound or id-mapped view, so indices 0 to 14 in
        // the other constructor are valid.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 15, sIncludes, viewIds));
    }
    private ActionSheetBinding(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 3 is the number of observed fields: 0 for items, 1 for pageCount and 2 for the view
        // model itself.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        this.mDirtyFlags = -1L;
        this.mTitle.setTag(null);
        this.mDescription.setTag(null);
        this.mListLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedCountText = (android.widget.TextView) bindings[3];
        this.selectedCountText.setTag(null);
        this.mConfirmButton.setTag(null);
        this.mCountText.setTag(null);
        this.mHintText.setTag(null);
        // Tags the root so the binding can later be found from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.actionClickListener = new OnClickListener(this, 2);
        this.dismissClickListener = new OnClickListener(this, 1);
        // Ends construction with a full refresh request, replacing the initial -1 with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone makes every mask in executeBindings
                // match.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full refresh, means views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ScheduleSearchViewModel ViewModel) {
        // Moves the observer to the new view model before storing it, so property changes from the
        // old one no longer reach this binding.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every group mask, so a new view model refreshes every view except
            // the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateRegistration and updateLiveDataRegistration calls: 0 is the
        // items LiveData, 1 is pageCount, 2 is the view model. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectList(fieldId);
            case 1 :
                return onChangeViewModelItem(fieldId);
            case 2 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSelectList(int fieldId) {
        // A LiveData registration reports its value change as BR._all, so any other id is ignored
        // here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // 0 is the whole view model, 30 and 50 are its bindable properties
    public final boolean onChangeViewModel(int fieldId) {
        // A whole-object change sets 0x4, which reruns every group. A single-property change sets
        // only its own bit, so fewer views update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasMoreItems) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock. A change that arrives while
            // views are being bound sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemBoolEmpty = false;
        ScheduleSearchViewModel viewModel = mViewModel;
        PagedList<ScheduleCheckableItem> itemValue = null;
        LiveData<PagedList<ScheduleCheckableItem>> viewModelItem = null;
        boolean viewModelDirectConnect = false;
        boolean viewModelDirectConnectSelectedSizeInt0Int0 = false;
        java.lang.String viewModelSelectedSizeInt0HintTextGetTextResourcesKAlreadySelectCountInt0StringIntGetStringViewModelSelectedSizeInt0 = null;
        java.lang.String selectListGetValueSelectAll = null;
        boolean viewModelSelectedSizeInt0 = false;
        boolean viewModelCanSelectMore = false;
        int viewModelSelectedSize = 0;
        LiveData<PageNetworkState> viewModelPageCount = null;
        PageNetworkState viewModelPageCountValue = null;
        NetworkStatus viewModelPageCountValueStatus = null;

        // 0x3f covers all six input bits. With none set, no values are read and each later mask
        // test fails.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x25 means items, view model or full refresh. Each null along viewModel.items.value
            // leaves itemBoolEmpty false.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItem = viewModel.getItems();
                }
                // Re-registers field 0 on each pass, so a new items LiveData replaces the old one
                // as the observed source, or observation stops when it is null.
                updateLiveDataRegistration(0, viewModelItem);

                if (viewModelItem != null) {
                    // read viewModel.items.value
                    itemValue = viewModelItem.getValue();
                }

                if (itemValue != null) {
                    // read viewModel.items.value.empty
                    itemBoolEmpty = itemValue.isEmpty();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageCount
                    viewModelPageCount = viewModel.getPageCount();
                }
                // Same for field 1 with pageCount. A null value or status is passed on to the
                // adapters as null.
                updateLiveDataRegistration(1, viewModelPageCount);

                if (viewModelPageCount != null) {
                    // read viewModel.pageCount.value
                    viewModelPageCountValue = viewModelPageCount.getValue();
                }

                if (viewModelPageCountValue != null) {
                    // read viewModel.pageCount.value.status
                    viewModelPageCountValueStatus = viewModelPageCountValue.status;
                }
            }
            // 0x34 means selectedCount, view model or full refresh. With no view model, size stays
            // 0 and directConnect stays false.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedSize
                        viewModelSelectedSize = viewModel.getSelectedSize();
                        // read viewModel.directConnect
                        viewModelDirectConnect = viewModel.getDirectConnect();
                    }

                    // read viewModel.selectedSize != 0
                    viewModelSelectedSizeInt0 = viewModelSelectedSize != 0;
                    // The count is formatted into the kAlreadySelectCount string, for example 3
                    // gives that string with 3 filled in.
                    viewModelSelectedSizeInt0HintTextGetTextResourcesKAlreadySelectCountInt0StringIntGetStringViewModelSelectedSizeInt0 = mHintText.getResources().getString(R.string.kAlreadySelectCount, viewModelSelectedSize);
                // read viewModel.selectedSize != 0 && !viewModel.directConnect
                viewModelDirectConnectSelectedSizeInt0Int0 = viewModelSelectedSizeInt0 & !viewModelDirectConnect;
            }
            // 0x2c means hasMoreItems, view model or full refresh. A null view model counts as
            // unable to select more.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMaxSelectNotExceeded()
                        viewModelCanSelectMore = viewModel.getMaxSelectNotExceeded();
                    }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelCanSelectMore) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.getMaxSelectNotExceeded() ? kSelectAll : kSelectNone
                selectListGetValueSelectAll = ((viewModelCanSelectMore) ? (mCountText.getResources().getString(R.string.kSelectAll)) : (mCountText.getResources().getString(R.string.kSelectNone)));
            }

        }

            if ((dirtyFlags & 0x34L) != 0) {
                this.mTitle.setEnabled(viewModelDirectConnectSelectedSizeInt0Int0);
                this.mDescription.setEnabled(viewModelSelectedSizeInt0);
                TextViewBindingAdapter.setText(this.mHintText, viewModelSelectedSizeInt0HintTextGetTextResourcesKAlreadySelectCountInt0StringIntGetStringViewModelSelectedSizeInt0);
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // The view's visibility follows itemBoolEmpty as passed, so a null list gives
                // false.
                BindingAdapters.setVisible(this.mListLayout, itemBoolEmpty);
            }
            if ((dirtyFlags & 0x26L) != 0) {
                // The page state drives both the selected count text and the confirm button, and
                // each adapter receives null when the state is missing.
                BindingAdapters.setNetworkState(this.selectedCountText, viewModelPageCountValue, false, false);
                BindingAdapters.setNetworkStatus(this.mConfirmButton, viewModelPageCountValueStatus);
            }
            // Listeners are attached only on a full refresh. They do not depend on the view model
            // and look it up at click time.
            if ((dirtyFlags & 0x20L) != 0) {
                BindingAdapters.setOnClick(this.mConfirmButton, this.actionClickListener);
                BindingAdapters.setOnClick(this.mCountText, this.dismissClickListener);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                TextViewBindingAdapter.setText(this.mCountText, selectListGetValueSelectAll);
            }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ScheduleSearchViewModel viewModel = mViewModel;

        switch(sourceId) {
            // Id 2 is the listener on mConfirmButton, which calls runPending.
            case 2: {
                // viewModel::runPending()
                if (viewModel != null) {
                    viewModel.runPending();
                }
                break;
            }
            // Id 1 is the listener on mCountText, which calls selectAll. With no view model set, a
            // click does nothing.
            case 1: {
                // viewModel::selectAll()
                if (viewModel != null) {
                    viewModel.selectAll();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable handled here. Any other id returns false and leaves the
        // binding unchanged.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ScheduleSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
