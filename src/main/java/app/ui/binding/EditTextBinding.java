/*
 * Binds an input field and a submit button to an InputTerminalViewModel. The input shows
 * getSerialNo2 and writes edits back through setSerialNo, the button is enabled from hasSerialNo,
 * and a click calls tryActive. setViewModel and property callbacks only set bits in dirtyFlags;
 * executeBindings reads and clears those bits to decide which views to refresh.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.filter.InputFilters;
import app.terminal.ui.InputTerminalViewModel;
import app.ui.listeners.ItemClickListener;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public class EditTextBinding extends InputTerminalBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title bar and label take slots 3 and 4 of the mapped array. Slots 0 to 2 hold the root,
     * the input and the button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.label, 4);
    }

    public final LinearLayout rootLayout;
    public final Button submitButton;
    /**
     * Created on the first pass that has bit 0x4 and reused after that.
     */
    public ValueFilter valueFilter;
    public final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new view model or an all-properties change, 0x2 a BR.formValid change, and
     * 0x4 the full pass from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public EditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores the input as nameInput, which is why nameInput can be used just
        // below.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (TextView) bindings[4]
                , (SimpleTitleBar) bindings[3]
        );
        nameInput.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        submitButton = (Button) bindings[2];
        submitButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHasSerialNo = false;
        String viewModelSerialNo;
        InputTerminalViewModel viewModel = mViewModel;

        // hasSerialNo is read on any bit, including 0x2 alone, while the serial text needs 0x1 or
        // 0x4. For example, a formValid change gives 0x2, so only the button's enabled state is
        // refreshed and the input keeps what was typed.
        if ((dirtyFlags & 0x7L) != 0) {
                viewModelSerialNo = (dirtyFlags & 0x5L) != 0 && viewModel != null ? viewModel.getSerialNo2() : null;
                if (viewModel != null) {
                    viewModelHasSerialNo = viewModel.hasSerialNo();
                }
        } else {
            viewModelSerialNo = null;
        }
        // Only invalidateAll sets 0x4, so the filter, text watcher and click listener are attached
        // once.
        if ((dirtyFlags & 0x4L) != 0) {
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.nameInput, valueFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nametextAttrChanged);
            common.binding.BindingAdapters.setOnClick(this.submitButton, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelSerialNo);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.submitButton.setEnabled(viewModelHasSerialNo);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches all three masks, so the initial pass sets every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                InputTerminalViewModel viewModel = (InputTerminalViewModel) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    // Property ids: 0 = all, 36 = serial number state
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.formValid) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InputTerminalViewModel ViewModel) {
        // Moves observable slot 0 to the new model so property callbacks come from it. Bit 0x1
        // then rereads both the text and the button state.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        InputTerminalViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.tryActive();
        }
    }
    // Writes the edited text back to the view model
    public androidx.databinding.InverseBindingListener nametextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(EditTextBinding.this.nameInput);
            InputTerminalViewModel viewModel = EditTextBinding.this.mViewModel;
            boolean viewModelNotNull = (viewModel != null);
            // Edits made while no view model is set are not stored anywhere.
            if (viewModelNotNull) {
                viewModel.setSerialNo(nameInputText);
            }
        }
    };
    /**
     * Unlike the filters in the other bindings, this one also passes dstart, the position in the
     * current text where the edit lands.
     */
    public static class ValueFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitIndex30(source, dest, dstart);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((InputTerminalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
