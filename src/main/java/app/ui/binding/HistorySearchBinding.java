/*
 * Concrete binding for a terminal search screen with a keyword field, search and cancel buttons,
 * and history and result lists, all driven by a TerminalSelectSearchViewModel. setModel and
 * onFieldChange record what changed as bits in dirtyFlags. executeBindings later reads and clears
 * those bits and pushes only the affected values into the views. Data also flows back:
 * textChangeCallback writes each keyword edit into the model, fetchPage starts a search, and
 * onItemClick clears histories or runs the select callback. The search-items LiveData, the
 * first-page LiveData and the model occupy observable slots 0, 1 and 2.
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
import app.provider.panel.TerminalSelectSearchViewModel;
import app.filter.InputFilters;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.PageLoadAction;
import com.hikvision.focsign.mobile.BR;

public class HistorySearchBinding extends TerminalSelectSearchBinding implements
        PageLoadAction.PageSource, ItemClickListener.ItemClickCallback {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to indices in the bindings array. Views without an entry here are found by
     * their data-binding tags.
     */
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView label;
    /**
     * Created on the first full rebind and then reused, so later full rebinds install the same
     * filter instance.
     */
    public HistorySearchBinding.TextInputFilter textFilter;
    /**
     * A PageLoadAction built over this binding as its PageSource with id 1, and set as the keyword
     * field's editor action. fetchPage is the PageSource method this class supplies.
     */
    public final kotlin.jvm.functions.Function0 textClickListener;
    /**
     * ItemClickListener instances with source ids 2 and 3. onItemClick switches on that id to pick
     * the model action.
     */
    public final View.OnClickListener iconClickListener;
    public final View.OnClickListener buttonClickListener;
    /**
     * Inverse listener for two-way binding. It reads the keyword field's current text and stores
     * it as the model's terminal name, and does nothing while no model is set.
     */
    public androidx.databinding.InverseBindingListener textChangeCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(HistorySearchBinding.this.keywordEdit);
            TerminalSelectSearchViewModel model = HistorySearchBinding.this.model;
            boolean modelChanged = model != null;
            if (modelChanged) {
                model.setTerminalName(value);
            }
        }
    };
    /**
     * Pending-work bits, guarded by synchronized(this): 1 search-items LiveData, 2 first-page
     * LiveData, 4 model replaced or whole model changed, 8 the model's ip property, 16 its
     * hasCheckedItems property, 32 full rebind.
     */
    public long dirtyFlags;

    /**
     * mapBindings collects the layout's 12 views into an array before the private constructor
     * runs.
     */
    public HistorySearchBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, includes, viewsWithIds));
    }

    // The views are mapped before the super call, which needs them
    private HistorySearchBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot count 3 reserves observable slots for the two LiveData values and the model. The
        // array indices pick each view for the superclass fields.
        super(component, root, 3, (TextView) bindings[7], (Button) bindings[6], (LinearLayout) bindings[3],
                (LinearLayout) bindings[9], (RecyclerView) bindings[11], (TextView) bindings[10],
                (RecyclerView) bindings[8], (Button) bindings[5], (EditText) bindings[1]);
        // All bits stay set until invalidateAll() at the end narrows them to the full-rebind bit 32.
        this.dirtyFlags = -1L;
        // mapBindings located these views by their binding tags. Clearing the tags here leaves
        // them free.
        this.cancelButton.setTag(null);
        this.searchLayout.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.label = (TextView) bindings[4];
        this.label.setTag(null);
        this.searchButton.setTag(null);
        this.keywordEdit.setTag(null);
        // Registers this binding on the root, so the library can find it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.textClickListener = new PageLoadAction(this, 1);
        this.iconClickListener = new ItemClickListener(this, 2);
        this.buttonClickListener = new ItemClickListener(this, 3);
        this.invalidateAll();
    }

    /**
     * Bit 4 marks every value derived from the model as stale. notifyPropertyChanged tells
     * observers of this binding that the viewModel variable changed, and requestRebind schedules
     * executeBindings.
     */
    @Override
    public void setModel(TerminalSelectSearchViewModel model) {
        // Local field 2 is the model. onFieldChange(int, Object, int) routes its property changes to
        // onChangeViewModel.
        this.updateRegistration(2, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Ignores the page number and starts a model search. It does nothing when no model is set.
     */
    @Override
    public final kotlin.Unit fetchPage(int page) {
        TerminalSelectSearchViewModel model = this.model;
        boolean modelChanged = model != null;
        if (modelChanged) {
            model.search();
        }

        return null;
    }

    /**
     * Maps a model property notification to a dirty bit: _all to 4, ip to 8, hasCheckedItems to
     * 16. Returning true tells the base class that a rebind is needed, and any other property id
     * is ignored.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == BR.ip) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == BR.hasCheckedItems) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Change callback for slot 1, the first-page LiveData. Any value change sets bit 2.
     */
    public final boolean onChangeVisibleItems(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Change callback for slot 0, the search-items LiveData. Any value change sets bit 1.
     */
    public final boolean onChangeItemList(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TerminalSelectSearchViewModel model = this.model;
        androidx.paging.PagedList searchItems = null;
        LiveData firstPageData = null;
        String terminalName = null;
        NetworkStatus status = null;
        PageNetworkState pageState = null;
        boolean itemsEmpty = false;
        LiveData itemsData = null;
        boolean hasChecked = false;
        // Each mask holds the bits a value depends on, for example 37 = 32|4|1 for the search
        // items and 44 = 32|8|4 for the keyword. After setModel alone dirty is 4. That hits 37,
        // 38, 44 and 52 but not 32, so every model value is re-read while the listeners stay as
        // they are.
        if ((63L & dirty) != 0L) {
            if ((dirty & 37L) != 0L) {
                if (model != null) {
                    itemsData = model.getSearchItems();
                }

                // Registering slot 0 again on each pass moves observation to the LiveData the
                // current model returns, or stops it when that is null.
                this.updateLiveDataRegistration(0, itemsData);
                if (itemsData != null) {
                    searchItems = (androidx.paging.PagedList) itemsData.getValue();
                }

                // itemsEmpty stays false when there is no model, no LiveData or no value yet.
                if (searchItems != null) {
                    itemsEmpty = searchItems.isEmpty();
                }
            }

            if ((dirty & 38L) != 0L) {
                if (model != null) {
                    firstPageData = model.getFirstPageResult();
                }

                this.updateLiveDataRegistration(1, firstPageData);
                if (firstPageData != null) {
                    pageState = (PageNetworkState) firstPageData.getValue();
                }

                if (pageState != null) {
                    status = pageState.status;
                }
            }

            // Bit 8 comes from the ip property, so an ip notification re-reads the terminal name
            // and rewrites the keyword field.
            if ((dirty & 44L) != 0L && model != null) {
                terminalName = model.getTerminalName();
            }

            if ((dirty & 52L) != 0L && model != null) {
                hasChecked = model.hasCheckedItems();
            }
        }

        if ((dirty & 52L) != 0L) {
            // The cancel button is enabled only while the model reports checked items. Without a
            // model it is disabled.
            this.cancelButton.setEnabled(hasChecked);
        }

        if ((dirty & 37L) != 0L) {
            common.binding.BindingAdapters.setVisible(this.searchLayout, itemsEmpty);
        }

        // Bit 32 is set only by invalidateAll, so the click handlers, editor action, input filter
        // and text watcher are installed once per full rebind.
        if ((dirty & 32L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.icon, this.iconClickListener);
            common.binding.BindingAdapters.setOnClick(this.searchButton, this.buttonClickListener);
            common.binding.BindingAdapters.setOnEditorAction(this.keywordEdit, this.textClickListener);
            EditText edit = this.keywordEdit;
            TextInputFilter filter = this.textFilter;
            if (filter == null) {
                filter = new TextInputFilter();
                this.textFilter = filter;
            }

            common.binding.BindingAdapters.setInputFilter(edit, filter);
            // Only the after-change callback is given, and it copies each edit back into the model
            // through textChangeCallback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keywordEdit, null, null, null, this.textChangeCallback);
        }

        if ((dirty & 38L) != 0L) {
            // Both views follow the first-page request. The label gets the whole PageNetworkState
            // and the search button only its status, and each gets null when that is unavailable.
            common.binding.BindingAdapters.setNetworkState(this.label, pageState, false, false);
            common.binding.BindingAdapters.setNetworkStatus(this.searchButton, status);
        }

        if ((dirty & 44L) != 0L) {
            // The adapter leaves the field alone when the text is unchanged, so a value that came
            // from the field itself is not written back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordEdit, terminalName);
        }

    }

    /**
     * Returns true while any bit is set, including right after construction, because invalidateAll
     * leaves bit 32.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the bits rather than adding to them. Bit 32 alone makes every block in
     * executeBindings run, because each mask includes 32.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * Routes a change by observable slot: 0 search items, 1 first-page result, 2 model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItemList(fieldId);
            case 1:
                return this.onChangeVisibleItems(fieldId);
            case 2:
                return this.onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    /**
     * Source id 2 clears search histories and 3 runs the model's select callback. Both are skipped
     * without a model, and other ids do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 2:
                TerminalSelectSearchViewModel callback = this.model;
                boolean modelChanged = callback != null;
                if (modelChanged) {
                    callback.clearHistories();
                }
                break;
            case 3:
                callback = this.model;
                modelChanged = callback != null;
                if (modelChanged) {
                    callback.runSelectCallback();
                }
        }

    }

    static {
        // Only the views at indices 7 to 11 are found by id. The others come from binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.hikvision.focsign.mobile.R.id.cancel, 7);
        viewsWithIds.put(com.hikvision.focsign.mobile.R.id.list, 8);
        viewsWithIds.put(com.hikvision.focsign.mobile.R.id.history, 9);
        viewsWithIds.put(com.hikvision.focsign.mobile.R.id.history_text, 10);
        viewsWithIds.put(com.hikvision.focsign.mobile.R.id.historyList, 11);
    }

    /**
     * Installed on the keyword field during a full rebind.
     */
    public static class TextInputFilter implements InputFilter {
        public TextInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // start, end, dstart and dend are not passed on. InputFilters.limitBytesBelow64 sees only
            // the whole source and dest.
            return InputFilters.limitBytesBelow64(source, dest);
        }
    }

    /**
     * Accepts only the viewModel variable. It returns false for any other id, so the caller knows
     * the variable was not set here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((TerminalSelectSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
