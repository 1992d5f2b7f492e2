/*
 * Binds a program-selection screen to a ProgramEditViewModel. It reads the view model's paged
 * program list, two page network states, a total count and the session's permissions, and turns
 * them into visibility, text, refresh and click state. Each change source sets one bit in
 * mDirtyFlags under this object's lock. executeBindings takes and clears those bits in one step,
 * then recomputes only the sections whose masks they hit: bit 0x40, set by invalidateAll, hits
 * every mask, and 0x20 (view model replaced) hits all but the listener block. The included
 * layout's binding is invalidated, executed and given the lifecycle owner together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.dispatch.UserRepository;
import app.program.release.ProgramEditViewModel;
import app.program.list.ProgramSelectionViewModel;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.RefreshListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.UserPermission;
import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;

import java.util.AbstractList;

/**
 * Implementing both callback interfaces lets the listeners built in the constructor route
 * swipe-refresh and button-click events back into this binding, which forwards them to the current
 * view model.
 */
public class ProgramSelectFragmentBinding extends ActivityMainBinding
        implements RefreshListener.RefreshCallback, ItemClickListener.ItemClickCallback {

    /**
     * Sized to 24 slots, the same count the public constructor passes to mapBindings, so slot
     * indices used here and in the constructor stay within the array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view in slot 8, and its binding is stored in slot 12. The
        // constructor casts slot 12 to TimeSpanFormBaseBinding.
        sIncludes.setIncludes(8,
                new String[]{"include_program_select_more"},
                new int [] {12},
                new int [] {R.layout.include_program_select_more});
        // Views found by their id go into slots 13 to 23, after the tagged views and the included
        // binding in slots 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiOperate, 13);
        sViewsWithIds.put(R.id.list, 14);
        sViewsWithIds.put(R.id.dimViewTop, 15);
        sViewsWithIds.put(R.id.resolutionList, 16);
        sViewsWithIds.put(R.id.home, 17);
        sViewsWithIds.put(R.id.programName, 18);
        sViewsWithIds.put(R.id.popAnchor, 19);
        sViewsWithIds.put(R.id.snap_shot, 20);
        sViewsWithIds.put(R.id.blurView, 21);
        sViewsWithIds.put(R.id.image, 22);
        sViewsWithIds.put(R.id.close, 23);
    }
    // views
    @NonNull
    public final TextView programNumberText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Space spacer;
    @NonNull
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    @NonNull
    public final View.OnClickListener moreClickListener;
    // values
    public long mDirtyFlags = -1L;


    public ProgramSelectFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and fills a 24-slot array, which the private
        // constructor then unpacks by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ProgramSelectFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //noinspection objectCast
        super(bindingComponent, root, 6,
                (ImageView) bindings[21],
                (ImageView) bindings[23],
                (TextView) bindings[2],
                (View) bindings[15],
                (LinearLayout) bindings[4],
                (ImageView) bindings[17],
                (PhotoView) bindings[22],
                (RecyclerView) bindings[14],
                (TextView) bindings[13],
                (ImageView) bindings[9],
                (CoordinatorLayout) bindings[0],
                (SelectAnchorView) bindings[19],
                (TextView) bindings[18],
                (SwipeRefreshLayout) bindings[3],
                (Button) bindings[6],
                (ListView) bindings[16],
                (ImageView) bindings[10],
                (TimeSpanFormBaseBinding) bindings[12],
                (ConstraintLayout) bindings[20],
                (BottomTabBar) bindings[7],
                (LinearLayout) bindings[8]);

        title.setTag(null);
        container.setTag(null);
        //noinspection objectCast
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        //noinspection objectCast
        spacer = (Space) bindings[11];
        spacer.setTag(null);
        //noinspection objectCast
        programNumberText = (TextView) bindings[5];
        programNumberText.setTag(null);
        refreshIcon.setTag(null);
        coordinatorLayout.setTag(null);
        refreshLayout.setTag(null);
        actionButton.setTag(null);
        addIcon.setTag(null);
        tabBar.setTag(null);
        footer.setTag(null);

        // Tagging the root with this binding under the library's dataBinding id lets the library
        // find the binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners are created before invalidateAll so the first full pass, driven by bit
        // 0x40, can attach them; the ids 1 and 2 arrive as sourceId, which neither callback reads.
        refreshListener = new RefreshListener(this, 1);
        moreClickListener = new ItemClickListener(this, 2);

        // Replaces the initial -1 with just 0x40, which is enough because 0x40 is part of every
        // section mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ProgramEditViewModel vm) {
        // Observes the view model's own property changes under local id 5, which onFieldChange
        // routes to onChangeEditFlag.
        updateRegistration(5, vm);
        this.viewModel = vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int sourceId) {
        final ProgramEditViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.refreshCurrentPager();
        }
    }

    public final boolean onChangeResolutionFlag(int fieldId) {
        // Bit 0x4 is in none of the masks executeBindings tests, so a pass started by it only runs
        // the included binding. Like every onChange method here, any field id other than BR._all
        // returns false and marks nothing dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 0x20 reruns the permission, network-state, list, loading and count sections in the next
     * pass.
     */
    public final boolean onChangeEditFlag(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 0x10 reruns the 0x70 section, which rebinds the share state onto programNumberText and
     * actionButton.
     */
    public final boolean onChangeSelectFlag(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x1 reruns the 0x61 section, which rechecks whether the program page list is empty.
     */
    public final boolean onChangeDataFlag(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x2 reruns the 0x62 section, which updates the refresh indicator.
     */
    public final boolean onChangeLoadingFlag(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x8 reruns the 0x68 section, which reformats the program count into the title.
     */
    public final boolean onChangeCountFlag(int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ProgramEditViewModel viewModel = this.viewModel;
        boolean roleEditProgramEnabled;
        PageNetworkState state;
        boolean dataIsEmpty;
        boolean editFlag0;
        Integer countFlagData;
        boolean loadingFlag;
        boolean shareStateShown;
        boolean directConnectMode;
        boolean countFlag;
        boolean roleInsertMessageEnabled;
        NetworkStatus status;
        // 0x7b is the union of every section mask below; when none is hit, all locals take the
        // defaults at the end and no view write below fires.
        if ((dirtyFlags & 0x7bL) != 0L) {
            // Any null along view model, session and permission leaves both role flags false,
            // which hides refreshIcon and addIcon and shows the spacer.
            long sessionFlags = dirtyFlags & 0x60L;
            if (sessionFlags != 0L) {
                UserRepository userRepository;
                if (viewModel != null) {
                    directConnectMode = viewModel.isTabBarVisible();
                    userRepository = viewModel.getSession();
                } else {
                    directConnectMode = false;
                    userRepository = null;
                }
                UserPermission permission;
                if (userRepository != null) {
                    permission = userRepository.getPermission();
                } else {
                    permission = null;
                }
                if (permission != null) {
                    roleInsertMessageEnabled = permission.isInsertMessageEnabled();
                    roleEditProgramEnabled = permission.isEditProgramEnabled();
                } else {
                    roleEditProgramEnabled = false;
                    roleInsertMessageEnabled = false;
                }
                if (sessionFlags != 0L) {
                    dirtyFlags |= roleEditProgramEnabled ? 0x100L : 0x80L;
                }
            } else {
                directConnectMode = false;
                roleEditProgramEnabled = false;
                roleInsertMessageEnabled = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<PageNetworkState> shareState;
                if (viewModel != null) {
                    shareStateShown = viewModel.isResolutionDefault();
                    shareState = viewModel.getShareState();
                } else {
                    shareState = null;
                    shareStateShown = false;
                }
                // Registering before reading the value keeps the observer on the current LiveData,
                // so later value changes reach onChangeSelectFlag through local id 4.
                updateLiveDataRegistration(4, shareState);
                if (shareState != null) {
                    state = shareState.getValue();
                } else {
                    state = null;
                }
                if (state != null) {
                    status = state.status;
                } else {
                    status = null;
                }
            } else {
                state = null;
                status = null;
                shareStateShown = false;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<androidx.paging.PagedList<ProgramSelectionViewModel>> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getApproveProgramPages();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                AbstractList<ProgramSelectionViewModel> data;
                if (liveData != null) {
                    data = liveData.getValue();
                } else {
                    data = null;
                }
                // A list that has not loaded yet (null) counts as not empty, so container stays
                // hidden and frameLayout shown; an empty list flips both.
                if (data != null) {
                    dataIsEmpty = data.isEmpty();
                } else {
                    dataIsEmpty = false;
                }
                editFlag0 = !dataIsEmpty;
            } else {
                dataIsEmpty = false;
                editFlag0 = false;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData<PageNetworkState> state0;
                if (viewModel != null) {
                    state0 = viewModel.getApproveState();
                } else {
                    state0 = null;
                }
                updateLiveDataRegistration(1, state0);
                PageNetworkState playlistState;
                if (state0 != null) {
                    playlistState = state0.getValue();
                } else {
                    playlistState = null;
                }
                // Only a LOADING status keeps the spinner on; a null state or any other status
                // stops it.
                if ((playlistState != null ? playlistState.status : null) == NetworkStatus.LOADING) {
                    loadingFlag = true;
                } else {
                    loadingFlag = false;
                }
            } else {
                loadingFlag = false;
            }
            long countFlags = dirtyFlags & 0x68L;
            if (countFlags != 0L) {
                LiveData<Integer> totalCount;
                if (viewModel != null) {
                    totalCount = viewModel.getApproveProgramTotalCount();
                } else {
                    totalCount = null;
                }
                updateLiveDataRegistration(3, totalCount);
                if (totalCount != null) {
                    countFlagData = totalCount.getValue();
                } else {
                    countFlagData = null;
                }
                // A null total count is shown as 0 rather than unboxed, which is what keeps the
                // intValue call below from failing.
                countFlag = countFlagData == null;
                if (countFlags != 0L) {
                    dirtyFlags |= countFlag ? 0x400L : 0x200L;
                }
            } else {
                countFlagData = null;
                countFlag = false;
            }
        } else {
            countFlag = false;
            roleEditProgramEnabled = false;
            directConnectMode = false;
            shareStateShown = false;
            dataIsEmpty = false;
            editFlag0 = false;
            state = null;
            status = null;
            roleInsertMessageEnabled = false;
            countFlagData = null;
            loadingFlag = false;
        }
        long sessionDirtyFlags = dirtyFlags & 0x60L;
        // the spacer shows when neither editing nor message insertion is allowed
        boolean spacerVisible;
        if (sessionDirtyFlags != 0L) {
            spacerVisible = !(roleEditProgramEnabled || roleInsertMessageEnabled);
        } else {
            spacerVisible = false;
        }
        long countDirtyFlags = dirtyFlags & 0x68L;
        String programNumberString;
        if (countDirtyFlags != 0L) {
            // For a total count of 12 this formats kProgramNumber with 12; a null count formats it
            // with 0. The resources come from the title view.
            int count = countFlag ? 0 : countFlagData.intValue();
            programNumberString = this.title.getResources()
                    .getString(R.string.kProgramNumber, Integer.valueOf(count));
        } else {
            programNumberString = null;
        }
        if (countDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, programNumberString);
        }
        // container and frameLayout get opposite visibility from the same emptiness check.
        if ((dirtyFlags & 0x61L) != 0L) {
            common.binding.BindingAdapters.setVisible(this.container, dataIsEmpty);
            common.binding.BindingAdapters.setVisible(this.frameLayout, editFlag0);
        }
        if (sessionDirtyFlags != 0L) {
            common.binding.BindingAdapters.setVisible(this.spacer, spacerVisible);
            common.binding.BindingAdapters.setVisible(this.refreshIcon, roleEditProgramEnabled);
            common.binding.BindingAdapters.setVisible(this.addIcon, roleInsertMessageEnabled);
            // The included binding receives the view model only when the permission bits are
            // dirty, which covers setViewModel and full invalidation.
            this.includedBinding.setModel(viewModel);
            common.binding.BindingAdapters.setVisible(this.tabBar, directConnectMode);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            common.binding.BindingAdapters.setNetworkState(this.programNumberText, state, shareStateShown, false);
            common.binding.BindingAdapters.setNetworkStatus(this.actionButton, status);
        }
        // Only a full invalidation attaches the listeners and refresh colour; replacing the view
        // model does not need to, because the callbacks read this.viewModel when they fire.
        if ((dirtyFlags & 0x40L) != 0L) {
            SwipeRefreshLayout layout = this.refreshLayout;
            common.binding.BindingAdapters.setRefreshColor(layout, getColorFromResource(layout, R.color.colorAccent));
            this.refreshLayout.setOnRefreshListener(refreshListener);
            common.binding.BindingAdapters.setOnClick(this.actionButton, moreClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.refreshLayout.setRefreshing(loadingFlag);
        }
        // Runs the included binding on every pass, whatever bits were set.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        // Invalidates the included binding too, so both layouts rebind fully in the same frame.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the ids passed to updateRegistration and updateLiveDataRegistration: 0
        // pages, 1 approve state, 3 total count, 4 share state, 5 view model, and 2 the included
        // binding. A true result makes the library request a rebind.
        switch (localFieldId) {
        case 0 :
            LiveData liveData = (LiveData) object;
            
            return (onChangeDataFlag(fieldId));
        case 1 :
            LiveData liveData2 = (LiveData) object;
            
            return (onChangeLoadingFlag(fieldId));
        case 2 :
            TimeSpanFormBaseBinding includedBinding = (TimeSpanFormBaseBinding) object;
            
            return (onChangeResolutionFlag(fieldId));
        case 3 :
            LiveData liveData3 = (LiveData) object;
            
            return (onChangeCountFlag(fieldId));
        case 4 :
            LiveData liveData4 = (LiveData) object;
            
            return (onChangeSelectFlag(fieldId));
        case 5 :
            ProgramEditViewModel viewModel = (ProgramEditViewModel) object;
            
            return (onChangeEditFlag(fieldId));
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData observers follow the same
        // lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        final ProgramEditViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.retryCurrentPager();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false and leaves state
        // untouched.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
