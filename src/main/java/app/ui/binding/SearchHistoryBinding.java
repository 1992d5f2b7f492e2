/*
 * Binds a SelectProgramSearchViewModel to a search screen in several ways. The search text is
 * bound both ways, and the view model drives back-button enablement, search-bar visibility and the
 * network-state views. It also wires the click and editor-action callbacks. Three local fields are
 * observed: the programs LiveData, the load-state LiveData and the view model itself, each setting
 * its own bit in mDirtyFlags. executeBindings re-reads only what the set bits need. The listeners
 * are built once in the constructor and attached on the full rebind, 0x10, which the constructor's
 * invalidateAll requests.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.filter.InputFilters;
import app.injection.SelectProgramSearchViewModel;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SearchHistoryBinding extends SearchBaseBinding implements app.ui.listeners.ItemClickListener.ItemClickCallback, app.ui.listeners.PageLoadAction.PageSource  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 11 of the bindings array hold views found by id. The constructor clears the tags
     * of the views it reads from slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.list, 8);
        sViewsWithIds.put(R.id.history, 9);
        sViewsWithIds.put(R.id.history_text, 10);
        sViewsWithIds.put(R.id.historyList, 11);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleView;
    // filter for the search input, created on the first full binding
    public TextInputFilter inputFilter;
    // listeners
    public final View.OnClickListener clearClickListener;
    public final View.OnClickListener confirmClickListener;
    public final kotlin.jvm.functions.Function0 itemClickListener;
    /**
     * Assigned in the constructor and handed to the text watcher on every full rebind.
     */
    public androidx.databinding.InverseBindingListener textChangeCallback;

    // bit 0: program list, bit 1: load state, bit 2: view model, bit 3: program name, bit 4: rebind all
    public long mDirtyFlags = -1L;

    public SearchHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indices 0 to 11, cover the tagged views and the five views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: 0 is the programs LiveData, 1 the load-state
        // LiveData and 2 the view model.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[1]
        );
        this.backButton.setTag(null);
        this.searchBar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.confirmButton.setTag(null);
        this.searchInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        textChangeCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of: viewModel.programName
                String viewModelProgramName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
                app.injection.SelectProgramSearchViewModel viewModel = SearchHistoryBinding.this.viewModel;
                // viewModel is not null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setProgramName(((java.lang.String) (viewModelProgramName)));
                }
            }
        };
        // Id 3 reaches onItemClick's retry branch; executeBindings puts this listener on
        // confirmButton.
        this.clearClickListener = new app.ui.listeners.ItemClickListener(this, 3);
        // Id 1 is passed on, but fetchPage does not use its id and calls search whenever a view
        // model is set.
        this.itemClickListener = new app.ui.listeners.PageLoadAction(this, 1);
        // Id 2 reaches onItemClick's clearHistory branch; executeBindings puts this listener on
        // imageView.
        this.confirmClickListener = new app.ui.listeners.ItemClickListener(this, 2);
        // Sets only the full-rebind bit, so the first pass attaches the listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask, including the listener block that only this bit
                // enables.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(SelectProgramSearchViewModel ViewModel) {
        // Local field 2 is the view model; its notifications reach onFieldChange as case 2.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in every mask except the listener-only 0x10 test. A new view model
            // therefore re-reads all values and re-registers both LiveData fields, but does not
            // re-attach the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                LiveData listPrograms = (LiveData) observable;
                // LiveData fields report only BR._all, so each LiveData handler sets its bit for
                // that id alone and returns false otherwise.
                return onViewModelListPrograms(fieldId);
            case 1 :
                LiveData loadState = (LiveData) observable;
                return onViewModelLoadState(fieldId);
            case 2 :
                SelectProgramSearchViewModel observedViewModel = (SelectProgramSearchViewModel) observable;
                return onViewModel(fieldId);
        }
        return false;
    }
    public final boolean onViewModelListPrograms(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelLoadState(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A programName notification sets bit 3, which only the 0x1c mask tests, so only the search
     * text is rewritten.
     */
    public final boolean onViewModel(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.programName: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock. Bits set by notifications during this
            // pass stay for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<androidx.paging.PagedList<app.schedule.loop.selection.ProgramItemModel>> viewModelListPrograms = null;
        boolean isMultiSelectEnabled = false;
        androidx.paging.PagedList<app.schedule.loop.selection.ProgramItemModel> listPrograms = null;
        androidx.lifecycle.LiveData<app.common.data.PageNetworkState> viewModelLoadState = null;
        boolean listPrograms1Boolean = false;
        java.lang.String viewModelProgramName = null;
        app.common.data.NetworkStatus pageNetworkStateGetValueLoadStateStatus = null;
        app.common.data.PageNetworkState viewModelLoadStateGetValue = null;
        app.injection.SelectProgramSearchViewModel viewModel = this.viewModel;

        // Bits 0, 2 or 4 trigger this block. getPrograms is fetched again and registered as field
        // 0, so a replaced LiveData is the one observed from then on.
        if ((dirtyFlags & 0x15L) != 0) {


            if (viewModel != null) {
                // read viewModel.listPrograms
                viewModelListPrograms = viewModel.getPrograms();
            }
            updateLiveDataRegistration(0, viewModelListPrograms);


            if (viewModelListPrograms != null) {
                // read viewModel.listPrograms.getValue()
                listPrograms = viewModelListPrograms.getValue();
            }
            // listPrograms1Boolean is true only when a non-null page list is empty. A missing view
            // model, LiveData or value leaves it false.
            if(listPrograms != null) {
                // read viewModel.listPrograms.getValue().isEmpty()
                listPrograms1Boolean = listPrograms.isEmpty();
            }
        }
        // Bits 1, 2 or 4: the load state is fetched again and registered as field 1. Its status is
        // read only from a non-null value.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateLiveDataRegistration(1, viewModelLoadState);


                if (viewModelLoadState != null) {
                    // read viewModel.loadState.getValue()
                    viewModelLoadStateGetValue = viewModelLoadState.getValue();
                }


                if (viewModelLoadStateGetValue != null) {
                    // read viewModel.loadState.getValue().status
                    pageNetworkStateGetValueLoadStateStatus = viewModelLoadStateGetValue.status;
                }
        }
        // Bits 2 or 4: multi-select is read only when the view model changes or on a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.multiSelectEnabled
                    isMultiSelectEnabled = viewModel.isMultiSelectEnabled();
                }
        }
        // Bits 2, 3 or 4: programName is read for the search input.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.programName
                    viewModelProgramName = viewModel.getProgramName();
                }
        }

        if ((dirtyFlags & 0x14L) != 0) {

            this.backButton.setEnabled(isMultiSelectEnabled);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            common.binding.BindingAdapters.setVisible(this.searchBar, listPrograms1Boolean);
        }
        // Only a full rebind attaches the click listeners, the editor action, the input filter and
        // the text watcher.
        if ((dirtyFlags & 0x10L) != 0) {

            common.binding.BindingAdapters.setOnClick(this.imageView, this.confirmClickListener);
            common.binding.BindingAdapters.setOnClick(this.confirmButton, this.clearClickListener);
            common.binding.BindingAdapters.setOnEditorAction(this.searchInput, this.itemClickListener);
            android.widget.EditText searchInputText = this.searchInput;
            // Created on the first full rebind and kept in the field, so later full rebinds set
            // the same filter instance again.
            TextInputFilter filter = this.inputFilter;
            if (filter == null) {
                filter = new TextInputFilter();
                this.inputFilter = filter;
            }
            common.binding.BindingAdapters.setInputFilter(searchInputText, filter);
            // Registers textChangeCallback as the text-change listener, so edits reach
            // setProgramName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textChangeCallback);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The state value and its status are null when the view model, the LiveData or its
            // value is missing.
            common.binding.BindingAdapters.setNetworkState(this.titleView, viewModelLoadStateGetValue, false, false);
            common.binding.BindingAdapters.setNetworkStatus(this.confirmButton, pageNetworkStateGetValueLoadStateStatus);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so text that came from typing is not reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelProgramName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // Id 2 clears the history and id 3 retries. Both do nothing without a view model, and any
        // other id is ignored.
        switch (id) {
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    app.injection.SelectProgramSearchViewModel viewModel = this.viewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.clearHistory();
                    }
                    break;
                }
                case 3: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    app.injection.SelectProgramSearchViewModel viewModel = this.viewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.retry();
                    }
                    break;
                }
        }
    }
    @Override
    public final kotlin.Unit fetchPage(int id) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        app.injection.SelectProgramSearchViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Any editor action that reaches here runs a search when a view model is set.
            viewModel.search();
        }
        return null;
    }

    /**
     * Input filter for searchInput that returns what InputFilters.limitBytesBelow64 gives for the
     * new source and the current text. The start, end and destination range arguments are not
     * passed on.
     */
    public static class TextInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytesBelow64(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and other ids return false. A value of another type fails
        // the cast.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SelectProgramSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
