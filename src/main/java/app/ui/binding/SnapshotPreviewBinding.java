/*
 * Binds a program search screen to a ProgramSearchViewModel. It observes the model itself and two
 * LiveData values taken from it, the search pages and the load state, and records each change as a
 * bit in mDirtyFlags. executeBindings turns those bits into view updates. Views also write back to
 * the model: text edits go to setKeyword through textWatcher, the editor action goes to search
 * through fetchPage, and the two click listeners reach onItemClick, where source id 2 clears the
 * history and source id 3 runs the pending action.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import java.util.AbstractList;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.filter.InputFilters;
import app.program.list.ProgramSelectionViewModel;
import app.program.release.ProgramSearchViewModel;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.PageLoadAction;

/**
 * The listeners built in the constructor call back into this object through the two callback
 * interfaces, and each one carries a source id that selects the branch to run.
 */
public class SnapshotPreviewBinding extends BaseSnapshotPreviewBinding implements ItemClickListener.ItemClickCallback, PageLoadAction.PageSource {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Attached to cancelButton; its source id 3 makes onItemClick call runPendingAction.
     */
    public final View.OnClickListener closeClickListener;
    public final FrameLayout frameRoot;
    public final ImageView imageView;
    /**
     * Created on the first full rebind and reused after that, so the EditText keeps a single
     * filter instance.
     */
    public SnapshotInputFilter searchFilter2;
    /**
     * Attached to imageView; its source id 2 makes onItemClick call clearHistory.
     */
    public final View.OnClickListener snapClickListener;
    public final TextView titleText;
    /**
     * The bits are 0x1 for search pages, 0x2 for load state, 0x4 for the view model, 0x8 for
     * programName and 0x10 for a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Bound to the search field's editor action; when it fires, fetchPage runs with source id 1.
     */
    public final kotlin.jvm.functions.Function0 pageLoadAction;
    // writes the edited keyword back to the view model
    public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text of the field is read on every change. With no model set, the edit
            // is not stored anywhere.
            String key = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SnapshotPreviewBinding.this.searchInput);
            ProgramSearchViewModel viewModel = SnapshotPreviewBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setKeyword(key);
            }
        }
    };

    static {
        // Slots 6 to 14 hold views that take no binding expressions; the binding only needs
        // references to them.
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.history, 8);
        sViewsWithIds.put(R.id.history_text, 9);
        sViewsWithIds.put(R.id.historyList, 10);
        sViewsWithIds.put(R.id.snap_shot, 11);
        sViewsWithIds.put(R.id.blurView, 12);
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(R.id.close, 14);
    }

    public SnapshotPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The count of 15 covers slots 0 to 14. Slots 6 to 14 come from sViewsWithIds, and slots 1
        // to 5 are the views bound in executeBindings().
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private SnapshotPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 3 matches the three ids dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, view, 3, (ImageView) bindings[12], (TextView) bindings[6], (ImageView) bindings[14], (LinearLayout) bindings[3], (LinearLayout) bindings[8], (RecyclerView) bindings[10], (TextView) bindings[9], (PhotoView) bindings[13], (RecyclerView) bindings[7], (Button) bindings[5], (EditText) bindings[1], (ConstraintLayout) bindings[11]);
        // Clearing the tags of the bound views removes the markers used to find them in
        // mapBindings.
        this.historyContainer.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.cancelButton.setTag(null);
        this.searchInput.setTag(null);
        // Tags the root with this binding so that a later lookup of the root view returns this
        // instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 3, 2 and 1 must match the cases in onItemClick and the id handed to fetchPage.
        this.closeClickListener = new ItemClickListener(this, 3);
        this.snapClickListener = new ItemClickListener(this, 2);
        this.pageLoadAction = new PageLoadAction(this, 1);
        // Sets 0x10, so the first executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override // app.ui.binding.BaseSnapshotPreviewBinding
    public void setViewModel(ProgramSearchViewModel viewModel) {
        // Registering the model as local field 2 routes its notifications to
        // onFieldChangeHistoryFlag.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // app.ui.listeners.PageLoadAction.PageSource
    public final kotlin.Unit fetchPage(int sourceId) {
        // Returns null whether or not a model is set; the only effect is the call to search.
        ProgramSearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.search();
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id names one observed source: 0 is the search pages, 1 is the load
        // state and 2 is the view model.
        switch (localFieldId) {
            case 0:
                return onFieldChangeEmptyFlag((LiveData) object, fieldId);
            case 1:
                return onFieldChangeListFlag((LiveData) object, fieldId);
            case 2:
                return onFieldChangeHistoryFlag((ProgramSearchViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onFieldChangeEmptyFlag(LiveData<androidx.paging.PagedList<ProgramSelectionViewModel>> liveData, int fieldId) {
        // Only the whole-object id marks the search pages as changed, by setting bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onFieldChangeListFlag(LiveData<PageNetworkState> liveData, int fieldId) {
        // Only the whole-object id marks the load state as changed, by setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onFieldChangeHistoryFlag(ProgramSearchViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.programName) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Taking the bits and zeroing them under the lock means changes that arrive during
            // this pass trigger a later pass.
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProgramSearchViewModel viewModel = this.viewModel;
        boolean viewModelGetSearchPagesValueIsEmpty;
        PageNetworkState viewModelGetLoadStateValue;
        NetworkStatus viewModelGetLoadStateValueStatus;
        String viewModelKeyword;
        // 0x1f covers all five bits.
        if ((dirtyFlags2 & 0x1fL) != 0L) {
            // 0x15 is 0x10, 0x4 and 0x1 combined: the search pages are re-read on a full rebind, a
            // new model or a page-list change.
            if ((dirtyFlags2 & 0x15L) != 0L) {
                LiveData<androidx.paging.PagedList<ProgramSelectionViewModel>> viewModelGetSearchPages;
                if (viewModel != null) {
                    viewModelGetSearchPages = viewModel.getSearchPages();
                } else {
                    viewModelGetSearchPages = null;
                }
                // Registering it as local field 0 is what routes its later changes to case 0 of
                // onFieldChange(int, Object, int).
                updateLiveDataRegistration(0, viewModelGetSearchPages);
                AbstractList<ProgramSelectionViewModel> viewModelGetSearchPagesValue;
                if (viewModelGetSearchPages != null) {
                    viewModelGetSearchPagesValue = viewModelGetSearchPages.getValue();
                } else {
                    viewModelGetSearchPagesValue = null;
                }
                if (viewModelGetSearchPagesValue != null) {
                    viewModelGetSearchPagesValueIsEmpty = viewModelGetSearchPagesValue.isEmpty();
                } else {
                    // With no page list yet, the flag stays false, so the history container only
                    // gets true once a loaded list turns out to be empty.
                    viewModelGetSearchPagesValueIsEmpty = false;
                }
            } else {
                viewModelGetSearchPagesValueIsEmpty = false;
            }
            if ((dirtyFlags2 & 0x16L) != 0L) {
                LiveData<PageNetworkState> viewModelGetLoadState;
                if (viewModel != null) {
                    viewModelGetLoadState = viewModel.getLoadState();
                } else {
                    viewModelGetLoadState = null;
                }
                updateLiveDataRegistration(1, viewModelGetLoadState);
                if (viewModelGetLoadState != null) {
                    viewModelGetLoadStateValue = viewModelGetLoadState.getValue();
                } else {
                    viewModelGetLoadStateValue = null;
                }
                viewModelGetLoadStateValueStatus = viewModelGetLoadStateValue != null ? viewModelGetLoadStateValue.status : null;
            } else {
                viewModelGetLoadStateValue = null;
                viewModelGetLoadStateValueStatus = null;
            }
            // 0x1c is 0x10, 0x8 and 0x4 combined, so the keyword is re-read on a full rebind, a
            // new model or a programName notification.
            viewModelKeyword = (dirtyFlags2 & 0x1cL) != 0L && viewModel != null ? viewModel.getKeyword() : null;
        } else {
            viewModelKeyword = null;
            viewModelGetLoadStateValue = null;
            viewModelGetLoadStateValueStatus = null;
            viewModelGetSearchPagesValueIsEmpty = false;
        }
        if ((dirtyFlags2 & 0x15L) != 0L) {
            // historyContainer is given true only when a non-null page list is empty.
            common.binding.BindingAdapters.setVisible(this.historyContainer, viewModelGetSearchPagesValueIsEmpty);
        }
        // Listeners, the input filter, the editor action and the text watcher are attached only on
        // a full rebind, because none of them depends on model values.
        if ((dirtyFlags2 & 0x10L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.imageView, this.snapClickListener);
            common.binding.BindingAdapters.setOnClick(this.cancelButton, this.closeClickListener);
            EditText editText = this.searchInput;
            SnapshotInputFilter snapshotInputFilter = this.searchFilter2;
            if (snapshotInputFilter == null) {
                snapshotInputFilter = new SnapshotInputFilter();
                this.searchFilter2 = snapshotInputFilter;
            }
            common.binding.BindingAdapters.setInputFilter(editText, snapshotInputFilter);
            common.binding.BindingAdapters.setOnEditorAction(this.searchInput, this.pageLoadAction);
            // The three nulls leave the before, on and after text callbacks unset; only the
            // inverse listener receives edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.textWatcher);
        }
        if ((dirtyFlags2 & 0x16L) != 0L) {
            // The load-state value and its status are passed separately, and both are null when no
            // state has been posted.
            common.binding.BindingAdapters.setNetworkState(this.titleText, viewModelGetLoadStateValue, false, false);
            common.binding.BindingAdapters.setNetworkStatus(this.cancelButton, viewModelGetLoadStateValueStatus);
        }
        if ((dirtyFlags2 & 0x1cL) != 0L) {
            // TextViewBindingAdapter.setText leaves the field alone when the text already matches,
            // so writing the keyword back does not undo the user's edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelKeyword);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit awaits executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // flag 0x10 forces a full rebind
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // app.ui.listeners.ItemClickListener.ItemClickCallback
    public final void onItemClick(int sourceId, View data) {
        // Ids other than 2 and 3 are ignored, and so is a click that comes when no model is set.
        switch (sourceId) {
            case 2:
                ProgramSearchViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.clearHistory();
                    return;
                }
                return;
            case 3:
                ProgramSearchViewModel viewModel22 = this.viewModel;
                if (viewModel22 != null) {
                    viewModel22.runPendingAction();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Passes only source and dest to InputFilters.limitBytesBelow64. Under the InputFilter
     * contract, a null result keeps the typed text and any other value replaces it.
     */
    public static class SnapshotInputFilter implements InputFilter {
        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytesBelow64(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
