/*
 * Binds a TerminalSearchViewModel to a search panel: the keyword EditText is two-way bound to the
 * search text, the search items LiveData sets container visibility from whether the list is empty,
 * and the search status LiveData drives titleText and submitButton. Three sources are observed,
 * items at local id 0, status at id 1 and the view model at id 2, and onFieldChange routes their
 * notices to handlers that set bits in mDirtyFlags. executeBindings() takes and clears the bits
 * under the lock, re-registers the LiveData that it reads and writes only the views whose masks
 * match. Clicks return through onItemClick with a source id, the editor action goes through a
 * PageLoadAction built on this object, and fetchPage starts a search.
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

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.filter.InputFilters;
import app.state.TerminalItem;
import app.terminal.ui.TerminalSearchViewModel;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.PageLoadAction;

/**
 * Bits in mDirtyFlags: 0x1 means the search items changed, 0x2 the search status changed, 0x4 the
 * view model was replaced or its field 0 changed, 0x8 its field 66 changed, and 0x10 is the full
 * pass set by invalidateAll(). Every mask in executeBindings() includes 0x10, so the first pass binds every view.
 */
public class SearchHistoryBinding2 extends SearchPanelBinding implements ItemClickListener.ItemClickCallback, PageLoadAction.PageSource {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five ids to slots 6 through 10, which match the casts passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;
    /**
     * A PageLoadAction built from this object as its PageSource with source id 1, and
     * executeBindings() attaches it as the keyword editor action.
     */
    public final kotlin.jvm.functions.Function0 textChangedListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener submitClickListener;
    /**
     * Created lazily on the first full pass and then reused, so later invalidateAll() calls attach
     * the same filter instance again.
     */
    public TextInputFilter inputFilter;

    // Writes the edited keyword back into the view model
    public androidx.databinding.InverseBindingListener textChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs from the text watcher on each edit, and when no view model is set the typed
            // text stays only in the view.
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SearchHistoryBinding2.this.keywordEdit);
            TerminalSearchViewModel viewModel = SearchHistoryBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setSearchText(value);
            }
        }
    };

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.history, 8);
        sViewsWithIds.put(R.id.history_text, 9);
        sViewsWithIds.put(R.id.historyList, 10);
    }

    // Constructor function
    public SearchHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                                View root) {
        // 11 is the length of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout
    private SearchHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observables: the items LiveData at id 0, the status LiveData at
        // id 1 and the view model at id 2.
        super(bindingComponent, root, 3,
                (TextView) bindings[6],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[10],
                (TextView) bindings[9],
                (RecyclerView) bindings[7],
                (Button) bindings[5],
                (EditText) bindings[1]);
        // invalidateAll() at the end of the constructor replaces this with exactly 0x10.
        mDirtyFlags = -1L;

        // Clearing each tag removes the binding marker from the layout after mapBindings has used
        // it to find the view.
        container.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        submitButton.setTag(null);
        keywordEdit.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // These source ids must match onItemClick: 3 runs runSecondaryCallback and 2 runs
        // deleteHistories. In executeBindings() the cancel listener is attached to submitButton and the submit
        // listener to iconView.
        this.cancelClickListener = new ItemClickListener(this, 3);
        this.submitClickListener = new ItemClickListener(this, 2);
        // fetchPage ignores its sourceId argument, so the value 1 is not checked anywhere in this
        // class.
        this.textChangedListener = new PageLoadAction(this, 1);

        // The listeners must exist before this call, because the 0x10 pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void setViewModel(TerminalSearchViewModel viewModel) {
        // Local field id 2 must match case 2 of onFieldChange(int, Object, int), which routes to
        // onViewModelChanged.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 reruns the status, items and search text sections of executeBindings().
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final kotlin.Unit fetchPage(int sourceId) {
        // Calls search() only when a view model is set, and returns null whether or not one is
        // set.
        TerminalSearchViewModel viewmodel = viewModel;
        if (viewmodel != null) {
            viewmodel.search();
        }
        return null;
    }

    /**
     * BR._all sets 0x4, which reruns the status, items and keyword sections; BR.searchText sets
     * 0x8, which only the 0x1c keyword section reads; any other id returns false and no rebind
     * follows.
     */
    public final boolean onViewModelChanged(int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case BR.searchText:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * A notice from the status LiveData sets 0x2, which reruns only the 0x16 status section.
     */
    public final boolean onLiveDataChanged(int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * A notice from the items LiveData sets 0x1, which reruns only the 0x15 container section.
     */
    public final boolean onDataChanged(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData value is null: no status, an
        // empty-list flag of false and null keyword text.
        PageNetworkState pageNetworkState = null;
        AbstractList<TerminalItem> programs = null;
        NetworkStatus searchStatus = null;
        boolean programsResBoolean = false;
        String searchText = null;
        boolean deviceReviewRequired = false;

        TerminalSearchViewModel viewModel = this.viewModel;
        LiveData<PageNetworkState> liveDataSearchStatus = null;
        LiveData<androidx.paging.PagedList<TerminalItem>> liveDataTerminalItems = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x16 covers a status change (0x2), a replaced view model (0x4) and the full pass
            // (0x10), so deviceReviewRequired is read again only together with the status.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isDeviceReviewRequired()
                    deviceReviewRequired = viewModel.isDeviceReviewRequired();
                    // read viewModel.getSearchStatus()
                    liveDataSearchStatus = viewModel.getSearchStatus();
                }
                // Registering at id 1 moves observation to the status LiveData of the current view
                // model, and passing null ends it.
                updateLiveDataRegistration(1, liveDataSearchStatus);

                if (liveDataSearchStatus != null) {
                    // read viewModel.getSearchStatus().getValue()
                    pageNetworkState = liveDataSearchStatus.getValue();
                }

                if (pageNetworkState != null) {
                    // read viewModel.getSearchStatus().getValue().status
                    searchStatus = pageNetworkState.status;
                }
            }

            // 0x15 covers an items change (0x1), a replaced view model (0x4) and the full pass
            // (0x10).
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSearchItems()
                    liveDataTerminalItems = (LiveData) viewModel.getSearchItems();
                }
                updateLiveDataRegistration(0, liveDataTerminalItems);
                if (liveDataTerminalItems != null) {
                    // read viewModel.getSearchItems().getValue()
                    programs = liveDataTerminalItems.getValue();
                }

                // The container gets true for an empty list and false for a non-empty list or a
                // null one; for example, zero items give true and three items give false.
                if (programs != null) {
                    // read viewModel.getSearchItems().getValue().isEmpty()
                    programsResBoolean = programs.isEmpty();
                }
            }
            // 0x1c covers a replaced view model, a change to searchText (0x8) and the full pass.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSearchText()
                    searchText = viewModel.getSearchText();
                }
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            common.binding.BindingAdapters.setVisible(this.container, programsResBoolean);
        }
        // This runs only on the 0x10 pass, so listeners and the filter are attached once for each
        // invalidateAll() call.
        if ((dirtyFlags & 0x10L) != 0) {
            common.binding.BindingAdapters.setOnClick(this.iconView, this.submitClickListener);
            common.binding.BindingAdapters.setOnClick(this.submitButton, this.cancelClickListener);
            if (this.inputFilter == null) {
                this.inputFilter = new TextInputFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.keywordEdit, this.inputFilter);
            common.binding.BindingAdapters.setOnEditorAction(this.keywordEdit, this.textChangedListener);
            // Only the after-change callback is set, so every edit runs textChanged, which writes
            // the text back with setSearchText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keywordEdit, null, null, null, this.textChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            common.binding.BindingAdapters.setNetworkState(this.titleText, pageNetworkState,
                    false, deviceReviewRequired);
            common.binding.BindingAdapters.setNetworkStatus(this.submitButton, searchStatus);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so writing back what the user just typed does not replace it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordEdit, searchText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x10 is enough, because every mask tested in executeBindings()
            // includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 must match the registration ids used in executeBindings() and setViewModel,
        // and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onDataChanged(fieldId);
            case 1:
                return onLiveDataChanged(fieldId);
            case 2:
                return onViewModelChanged(fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source ids other than 2 and 3 do nothing, and each case does nothing when no view model
        // is set.
        switch (sourceId) {
            case 3: {
                TerminalSearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.runSecondaryCallback();
                }
                break;
            }
            case 2: {
                TerminalSearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.deleteHistories();
                }
                break;
            }
        }
    }

    /**
     * Holds no state, so the single instance kept in inputFilter can be attached on every full
     * pass.
     */
    public static class TextInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Only source and dest reach InputFilters.limitBytesBelow64. The start, end, dstart and dend
            // range arguments are ignored.
            return InputFilters.limitBytesBelow64(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((TerminalSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
