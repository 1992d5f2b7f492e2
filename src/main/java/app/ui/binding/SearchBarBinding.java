/*
 * Binds a search screen's views to a SearchScheduleViewModel through Android data binding.
 * Property and LiveData changes set bits in dirtyFlags through the onChange methods.
 * executeBindings later takes those bits, reads only the view-model values whose masks match, and
 * writes them into the history panel, the tips text, the warn button and the keyword field. User
 * input flows back the other way: typing updates the keyword through searchTextCallback, the
 * editor action runs a search through fetchPage, and the two click listeners reach onItemClick by
 * id. All dirtyFlags access is synchronized on the binding, and no callback does anything until a
 * view model is set.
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

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.PageLoadAction;
import app.schedule.search.SearchScheduleViewModel;
import app.injection.schedule.ScheduleItemViewModel;
import app.filter.InputFilters;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SearchBarBinding extends ProgramEditBinding implements PageLoadAction.PageSource, ItemClickListener.ItemClickCallback {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps the ids of views that have no binding expression to their slots in the mapBindings
     * array. Slots 0 to 5 hold the tagged, bound views, so these indices start at 6 and the array
     * needs 11 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.history, 8);
        sViewsWithIds.put(R.id.history_text, 9);
        sViewsWithIds.put(R.id.historyList, 10);
    }
    
    /**
     * Editor-action callback, built as a PageLoadAction with this binding as its PageSource and id
     * 1; executeBindings attaches it to nameEdit.
     */
    public final kotlin.jvm.functions.Function0 clearListener;
    /**
     * Created with id 3, which matches the onItemClick case that calls invokeResultAction;
     * executeBindings attaches it to the warn button.
     */
    public final View.OnClickListener deleteListener;
    /**
     * Created with id 2, which matches the onItemClick case that calls clearSearchHistory;
     * executeBindings attaches it to searchIcon.
     */
    public final View.OnClickListener searchListener;

    public final FrameLayout rootLayout;
    public final ImageView searchIcon;
    public final TextView tips;
    /**
     * Inverse half of the two-way keyword binding: after the user edits nameEdit, it copies the
     * text into the view model's keyword. With no view model set, the edit stays only in the view.
     */
    public androidx.databinding.InverseBindingListener searchTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelNameEditGetTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            SearchScheduleViewModel viewModel = SearchBarBinding.this.viewModel;

            if ((viewModel) != (null)) {
                viewModel.setKeyword(viewModelNameEditGetTextToString);
            }
        }
    };
    
    /**
     * Bits: 0x1 the searchResultPages value, 0x2 the primaryResult value, 0x4 a new view model,
     * 0x8 its scheduleName property, 0x10 a full rebind. The field starts at -1, so every bit is
     * set until invalidateAll in the constructor narrows it to 0x10.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout historyContainer;
    public final Button warn;
    
    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills an 11-slot array: tagged views go to their tag
        // index and the ids in sViewsWithIds go to theirs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves observer slots 0 to 2, the ids that onFieldChange switches
        // on. Each cast assumes the layout holds that view type in that slot.
        super(bindingComponent, root, 3, (TextView) bindings[6], (LinearLayout) bindings[3],
                (LinearLayout) bindings[8], (RecyclerView) bindings[10], (TextView) bindings[9],
                (RecyclerView) bindings[7], (Button) bindings[5], (EditText) bindings[1]);
        // The empty-result panel and its retry button, under the names this class binds them by.
        this.historyContainer = leftLayout;
        this.warn = confirmButton;
        // The tags served only as markers for mapBindings, so each bound view has its tag cleared
        // once its slot is filled.
        this.historyContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon = (ImageView) bindings[2];
        this.searchIcon.setTag(null);
        this.tips = (TextView) bindings[4];
        this.tips.setTag(null);
        this.warn.setTag(null);
        this.nameEdit.setTag(null);
        // Storing the binding on root under the library's dataBinding id lets
        // DataBindingUtil.getBinding find this object from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clearListener = new PageLoadAction(this, 1);
        this.deleteListener = new ItemClickListener(this, 3);
        this.searchListener = new ItemClickListener(this, 2);
        // Must run last, because the first executeBindings pass it schedules reads the listeners
        // created above.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Every mask in executeBindings() includes 0x10.
                dirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SearchScheduleViewModel viewModel) {
        // Moves observer slot 2 to the new view model so that its property changes reach
        // onFieldChange; a null view model just drops the earlier observation.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every read mask (0x15, 0x16, 0x1c), so a new view model refreshes all
            // derived values but does not repeat the listener setup under 0x10.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from the registration calls: 0 and 1 are the LiveData registered in
        // executeBindings, and 2 is the view model. Returning true asks the framework for a
        // rebind; an unknown slot is ignored.
        switch (localFieldId) {
            case 0 : {
                LiveData searchResultPages = (LiveData) object;
                return onChangeSearchResultPages(fieldId);
            }
            case 1 : {
                LiveData primaryResult = (LiveData) object;
                return onChangePrimaryResult(fieldId);
            }
            case 2 : {
                SearchScheduleViewModel viewModel = (SearchScheduleViewModel) object;
                return onChangeViewModel(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.scheduleName) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSearchResultPages(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePrimaryResult(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock: a change that arrives during the pass sets fresh bits on
        // the field and is handled by the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelSearchResultPagesIsNullViewModelSearchResultPagesSize0 = false;
        LiveData<androidx.paging.PagedList<ScheduleItemViewModel>> viewModelSearchResultPages = null;
        SearchScheduleViewModel viewModel = this.viewModel;
        androidx.paging.PagedList<ScheduleItemViewModel> viewModelSearchResultPages2 = null;
        LiveData<PageNetworkState> viewModelPrimaryResult = null;
        java.lang.String viewModelKeyword3 = null;
        NetworkStatus viewModelPrimaryResultGetStatus = null;
        PageNetworkState viewModelPrimaryResultGetStatus1 = null;

        // Each read mask combines the full-rebind bit and the view-model bit with the bit of one
        // source. For example, a searchResultPages update sets 0x1: 0x1 & 0x15 is nonzero while
        // 0x1 & 0x16 and 0x1 & 0x1c are zero, so only the pages are read and only historyContainer
        // changes.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchResultPages
                        viewModelSearchResultPages = viewModel.getSearchResultPages();
                    }
                    // Registering on every pass follows whichever LiveData the current view model
                    // returns; passing null when there is no view model removes the earlier
                    // observer.
                    updateLiveDataRegistration(0, viewModelSearchResultPages);


                    if (viewModelSearchResultPages != null) {
                        // read viewModel.searchResultPages.getValue()
                        viewModelSearchResultPages2 = viewModelSearchResultPages.getValue();
                    }


                    // A null LiveData or a null value counts as empty, so historyContainer stays
                    // visible until a non-empty page list arrives.
                    if (viewModelSearchResultPages2 != null) {
                        // read viewModel.searchResultPages.getValue().isEmpty()
                        viewModelSearchResultPagesIsNullViewModelSearchResultPagesSize0 = viewModelSearchResultPages2.isEmpty();
                    }
                    else {
                        viewModelSearchResultPagesIsNullViewModelSearchResultPagesSize0 = true;
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryResult
                        viewModelPrimaryResult = viewModel.getPrimaryResult();
                    }
                    updateLiveDataRegistration(1, viewModelPrimaryResult);


                    if (viewModelPrimaryResult != null) {
                        // read viewModel.primaryResult.getValue()
                        viewModelPrimaryResultGetStatus1 = viewModelPrimaryResult.getValue();
                    }
                    else {
                        viewModelPrimaryResultGetStatus1 = null;
                    }


                    if (viewModelPrimaryResultGetStatus1 != null) {
                        // read viewModel.primaryResult.getValue().status
                        viewModelPrimaryResultGetStatus = viewModelPrimaryResultGetStatus1.status;
                    }
                    else {
                        viewModelPrimaryResultGetStatus = null;
                    }
            }
            else {
                    // Outside mask 0x16 these stay null, and the write phase uses them only under
                    // that same mask.
                    viewModelPrimaryResultGetStatus1 = null;
                    viewModelPrimaryResultGetStatus = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword3 = viewModel.getKeyword();
                    }
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            common.binding.BindingAdapters.setVisible(this.historyContainer, viewModelSearchResultPagesIsNullViewModelSearchResultPagesSize0);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Under 0x10 only: click listeners, the input filter, the editor action and the text
            // watcher are attached on the first pass and after invalidateAll, not when the view
            // model changes.
            common.binding.BindingAdapters.setOnClick(this.searchIcon, this.searchListener);
            common.binding.BindingAdapters.setOnClick(this.warn, this.deleteListener);
            // The filter is created on the first full rebind and kept in searchFilter, so later
            // full rebinds reuse the same instance.
            common.binding.BindingAdapters.setInputFilter(this.nameEdit, this.searchFilter == null ? (this.searchFilter = new SearchInputFilter()) : this.searchFilter);
            common.binding.BindingAdapters.setOnEditorAction(this.nameEdit, this.clearListener);
            // Only the after-change slot is filled, with the inverse listener; no before-change or
            // on-change watcher is installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.searchTextCallback);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            common.binding.BindingAdapters.setNetworkState(this.tips, viewModelPrimaryResultGetStatus1, false, false);
            common.binding.BindingAdapters.setNetworkStatus(this.warn, viewModelPrimaryResultGetStatus);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The library's setText skips the write when the text already matches, so the keyword
            // round trip through searchTextCallback does not disturb what the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelKeyword3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceViewId, View view) {
                // The field is read once, so the null test and the call use the same instance. A
                // click before setViewModel does nothing for either id.
                final SearchScheduleViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
            switch(sourceViewId) {
                case 2: {
                    if (viewModelJavaLangObjectNull) {



                                viewModel.clearSearchHistory();
                    }
                    break;
                }
                case 3: {
                    if (viewModelJavaLangObjectNull) {



                                viewModel.invokeResultAction();
                    }
                    break;
                }
            }
    }
    @Override
    public final kotlin.Unit fetchPage(int pageIndex) {




                // Starts viewModel.search() when a view model is set and does nothing otherwise.
                final SearchScheduleViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                    viewModel.search();
            }
        return null;
    }
    /**
     * Passes only the whole source and dest to InputFilters.limitBytesBelow64; the start, end, dstart and
     * dend ranges are dropped. Under the InputFilter contract, a null return accepts the input and
     * any other value replaces it.
     */
    public static class SearchInputFilter implements InputFilter {
        
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            return InputFilters.limitBytesBelow64(source, dest);
        }
    }
    public SearchInputFilter searchFilter;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SearchScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
