/*
 * Binds the schedule list screen to a ScheduleListViewModel: a title with the schedule count, the
 * switch between an empty placeholder and the list, network status text with a retry button, the
 * swipe-refresh spinner, an edit control, and an included layout that gets the same view model.
 * Local fields 0 to 5 observe the include, four LiveData values and the view model, each mapped to
 * one dirty bit. executeBindings clears the bits under the lock, re-reads only the sources whose
 * masks match and re-registers each LiveData it reads. Pull-to-refresh and the retry button both
 * end in invokeFirstCallback.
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

import app.ui.listeners.ItemClickListener;
import app.ui.listeners.RefreshListener;
import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.schedule.search.ScheduleListViewModel;
import app.injection.schedule.ScheduleItemViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;

import java.util.AbstractList;

public class ProgramSelectBinding extends BottomTabListBinding implements ItemClickListener.ItemClickCallback, RefreshListener.RefreshCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout mboundView0;
    public final FrameLayout mboundView1;
    public final TextView mboundView5;
    /**
     * Both callbacks are built once in the constructor and attached only in the full-rebind branch
     * of executeBindings().
     */
    public final SwipeRefreshLayout.OnRefreshListener mCallback42;
    public final View.OnClickListener mCallback43;
    // Bit set of pending rebinds, one bit per observed field plus the "all" bit (64).
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        sIncludes = includedLayouts;
        // Slot 8, the LinearLayout, hosts include_program_select_more; its binding lands in slot
        // 10 and is passed on as a TimeSpanFormBaseBinding.
        includedLayouts.setIncludes(8, new String[]{"include_program_select_more"}, new int[]{10}, new int[]{R.layout.include_program_select_more});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with no binding expression are pinned by id to slots 11 to 17.
        sparseIntArray.put(R.id.multiOperate, 11);
        sViewsWithIds.put(R.id.list, 12);
        sViewsWithIds.put(R.id.dimViewTop, 13);
        sViewsWithIds.put(R.id.playModeList, 14);
        sViewsWithIds.put(R.id.home, 15);
        sViewsWithIds.put(R.id.scheduleName, 16);
        sViewsWithIds.put(R.id.popAnchor, 17);
    }

    public ProgramSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 9 are found by their binding tags, 10 is the include and 11 to 17 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProgramSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observed fields, ids 0 to 5, dispatched in onFieldChange(int, Object,
        // int).
        super(bindingComponent, root, 6, (TextView) bindings[2], (View) bindings[13], (LinearLayout) bindings[4], (ImageView) bindings[15], (RecyclerView) bindings[12], (TextView) bindings[11], (ImageView) bindings[9], (ListView) bindings[14], (SelectAnchorView) bindings[17], (SwipeRefreshLayout) bindings[3], (Button) bindings[6], (TextView) bindings[16], (TimeSpanFormBaseBinding) bindings[10], (BottomTabBar) bindings[7], (LinearLayout) bindings[8]);
        // invalidateAll() at the end of the constructor replaces this with the single full-rebind bit 64.
        this.mDirtyFlags = -1;
        this.mTitlePer.setTag((Object) null);
        this.mPlacePlay.setTag((Object) null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mTitlePerProGra.setTag((Object) null);
        this.mRefreshLayout.setTag((Object) null);
        this.mRetryButton.setTag((Object) null);
        this.mSelectPer.setTag((Object) null);
        this.mTitleSubPro.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 and 2 come back as the first argument of onRefresh and onItemClick; both handlers
        // ignore them.
        this.mCallback42 = new RefreshListener(this, 1);
        this.mCallback43 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(ScheduleListViewModel viewModel) {
        // Local field 5 pairs with dirty bit 32, the bit every view-model-dependent mask in executeBindings()
        // includes.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Anything observing this binding's viewModel property is told about the swap.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int type) {
        ScheduleListViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            // Does nothing when no view model is bound.
            viewModel.invokeFirstCallback();
        }
    }

    /**
     * Local field 0, the include: a change sets bit 1, which no view mask in executeBindings()
     * tests, so that pass only runs executeBindingsOn for the include.
     */
    public final boolean onChangeTitle(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Each onChange method answers only BR._all, the id that LiveData and whole-object
     * notifications carry; a property-specific id returns false and schedules nothing.
     */
    public final boolean onChangeViewModel(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadingState(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgramList(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSelectedCount(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScheduleListViewModel viewModel = this.viewModel;
        boolean editState;
        Integer selectedCountValue;
        boolean selectedCountValueNull;
        boolean programListEmpty;
        boolean programListNotEmpty;
        PageNetworkState loadingStateValue;
        NetworkStatus selectedCountStatus;
        boolean loadingVisibility;
        // 126 is 2|4|8|16|32|64, every source bit, so nothing is read when only bit 1 is set.
        if ((dirtyFlags & 126) != 0) {
            // 96 is 32|64, so editState is reread only on a new view model or a full rebind.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                editState = viewModel.canEditSchedule();
            } else {
                editState = false;
            }
            // 98 is 2|32|64: the count is re-read on its own change, a new view model or a full
            // rebind. The same pattern gives 100, 104 and 112 for bits 4, 8 and 16.
            if ((dirtyFlags & 98) != 0) {
                LiveData<Integer> selectedCount;
                if (viewModel != null) {
                    selectedCount = viewModel.getTotalCount();
                } else {
                    selectedCount = null;
                }
                // Registering on every read moves the observer to the current view model's
                // LiveData; a null view model passes null and the slot observes nothing.
                updateLiveDataRegistration(1, selectedCount);
                if (selectedCount != null) {
                    selectedCountValue = selectedCount.getValue();
                } else {
                    selectedCountValue = null;
                }
                selectedCountValueNull = selectedCountValue == null;
                if ((dirtyFlags & 98) != 0) {
                    long j;
                    if (selectedCountValueNull) {
                        j = 256;
                    } else {
                        j = 128;
                    }
                    dirtyFlags |= j;
                }
            } else {
                selectedCountValue = null;
                selectedCountValueNull = false;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<androidx.paging.PagedList<ScheduleItemViewModel>> programList;
                if (viewModel != null) {
                    programList = viewModel.getPagedList();
                } else {
                    programList = null;
                }
                updateLiveDataRegistration(2, programList);
                AbstractList<ScheduleItemViewModel> programListValue;
                if (programList != null) {
                    programListValue = programList.getValue();
                } else {
                    programListValue = null;
                }
                // A list that has not loaded yet counts as not empty, so the list frame shows and
                // the placeholder stays hidden.
                if (programListValue != null) {
                    programListEmpty = programListValue.isEmpty();
                } else {
                    programListEmpty = false;
                }
                programListNotEmpty = !programListEmpty;
            } else {
                programListEmpty = false;
                programListNotEmpty = false;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<PageNetworkState> loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.getItems();
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(3, loadingState);
                if (loadingState != null) {
                    loadingStateValue = loadingState.getValue();
                } else {
                    loadingStateValue = null;
                }
                if (loadingStateValue != null) {
                    selectedCountStatus = loadingStateValue.status;
                } else {
                    selectedCountStatus = null;
                }
            } else {
                loadingStateValue = null;
                selectedCountStatus = null;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData<PageNetworkState> loading;
                if (viewModel != null) {
                    loading = viewModel.getItemCount();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(4, loading);
                PageNetworkState loadingValue;
                if (loading != null) {
                    loadingValue = loading.getValue();
                } else {
                    loadingValue = null;
                }
                // Only LOADING turns the spinner on; a null state or any other status turns it
                // off.
                if ((loadingValue != null ? loadingValue.status : null) == NetworkStatus.LOADING) {
                    loadingVisibility = true;
                } else {
                    loadingVisibility = false;
                }
            } else {
                loadingVisibility = false;
            }
        } else {
            editState = false;
            loadingVisibility = false;
            loadingStateValue = null;
            selectedCountStatus = null;
            programListEmpty = false;
            programListNotEmpty = false;
            selectedCountValue = null;
            selectedCountValueNull = false;
        }
        String scheduleNoText;
        if ((dirtyFlags & 98) != 0) {
            // Example: a null count formats kScheduleNo with 0; a count of 12 formats it with 12.
            int count = selectedCountValueNull ? 0 : selectedCountValue.intValue();
            scheduleNoText = this.mTitlePer.getResources().getString(R.string.kScheduleNo, new Object[]{Integer.valueOf(count)});
        } else {
            scheduleNoText = null;
        }
        if ((dirtyFlags & 98) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitlePer, scheduleNoText);
        }
        if ((dirtyFlags & 100) != 0) {
            // Example: an empty page shows mPlacePlay and hides the list frame; a non-empty or
            // unloaded page does the reverse.
            common.binding.BindingAdapters.setVisible(this.mPlacePlay, programListEmpty);
            common.binding.BindingAdapters.setVisible(this.mboundView1, programListNotEmpty);
        }
        if ((dirtyFlags & 104) != 0) {
            common.binding.BindingAdapters.setNetworkState(this.mboundView5, loadingStateValue, false, false);
            common.binding.BindingAdapters.setNetworkStatus(this.mRetryButton, selectedCountStatus);
        }
        if ((dirtyFlags & 96) != 0) {
            common.binding.BindingAdapters.setVisible(this.mTitlePerProGra, editState);
            // The include gets the same view model whenever this one changes or a full rebind
            // runs.
            this.mSelectMore.setModel(viewModel);
            common.binding.BindingAdapters.setVisible(this.mSelectPer, true);
        }
        // Bit 64 is set only by invalidateAll(), so the colour, refresh listener and retry click are attached
        // once per full rebind.
        if ((64 & dirtyFlags) != 0) {
            SwipeRefreshLayout swipeRefreshLayout = this.mRefreshLayout;
            common.binding.BindingAdapters.setRefreshColor(swipeRefreshLayout, ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.colorAccent));
            this.mRefreshLayout.setOnRefreshListener(this.mCallback42);
            common.binding.BindingAdapters.setOnClick(this.mRetryButton, this.mCallback43);
        }
        if ((dirtyFlags & 112) != 0) {
            this.mRefreshLayout.setRefreshing(loadingVisibility);
        }
        // The include's own pending bindings run on every pass, even when none of this binding's
        // masks matched.
        executeBindingsOn(this.mSelectMore);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a rebind is reported while it still has
        // changes to apply.
        if (this.mSelectMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings() includes 64, so the single bit is enough to redo every
            // view. Any other bits pending at this point are dropped.
            this.mDirtyFlags = 64;
        }
        // The include is invalidated as well, so its views are redone in the same pass.
        this.mSelectMore.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the same owner for its LiveData to deliver updates.
        this.mSelectMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the registrations: 0 is the include, 1 to 4 are the LiveData values
        // read in executeBindings() and 5 is the view model, each mapped to one dirty bit from 1
        // to 32.
        if (localFieldId == 0) {
            TimeSpanFormBaseBinding include = (TimeSpanFormBaseBinding) object;
            return onChangeTitle(fieldId);
        }
        if (localFieldId == 1) {
            LiveData<?> selectedCount = (LiveData<?>) object;
            return onChangeSelectedCount(fieldId);
        }
        if (localFieldId == 2) {
            LiveData<?> programList = (LiveData<?>) object;
            return onChangeProgramList(fieldId);
        }
        if (localFieldId == 3) {
            LiveData<?> loadingState = (LiveData<?>) object;
            return onChangeLoadingState(fieldId);
        }
        if (localFieldId == 4) {
            LiveData<?> loading = (LiveData<?>) object;
            return onChangeLoading(fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        ScheduleListViewModel viewModel = (ScheduleListViewModel) object;
        return onChangeViewModel(fieldId);
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // Calls the same method as onRefresh, so a retry click and a pull-to-refresh trigger the
        // same callback.
        ScheduleListViewModel viewModel = this.viewModel;
        boolean viewModelNonNull2 = viewModel != null;
        if (viewModelNonNull2) {
            viewModel.invokeFirstCallback();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ScheduleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
