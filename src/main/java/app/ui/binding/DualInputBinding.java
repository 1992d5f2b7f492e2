/*
 * Binds a two-field form, an optional row and a save button to a RegisterTerminalViewModel. The
 * name input shows the view model's ip and writes edits back to it, and the remark input does the
 * same with its password. The option row follows isValid, the button's enabled state follows
 * isFormValid, and a click calls register. Property callbacks and setViewModel only set bits in
 * dirtyFlags; executeBindings later reads and clears those bits and refreshes only the views whose
 * bits are set. Filters, text watchers and the click listener are attached only on passes with bit
 * 0x10, which only invalidateAll sets.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.filter.InputFilters;
import app.terminal.ui.RegisterTerminalViewModel;
import app.ui.listeners.ItemClickListener;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public class DualInputBinding extends CredentialBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views that carry no binding expressions to slots 5 to 7 of the array that
     * mapBindings fills. Slots 0 to 4 hold the root, the two inputs, the option row and the
     * button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.label2, 7);
    }

    public final LinearLayout rootLayout;
    public final EditText nameInput;
    public final RelativeLayout optionRow;

    public final EditText remarkInput;
    public final Button saveButton;

    // Write the edited texts back to the view model
    public androidx.databinding.InverseBindingListener nameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(DualInputBinding.this.nameInput);
            RegisterTerminalViewModel viewModel = DualInputBinding.this.mViewModel;
            // Edits made before a view model is set are dropped rather than stored.
            if (viewModel != null) {
                viewModel.setIp(nameInputText);
            }
        }
    };
    public androidx.databinding.InverseBindingListener remarkWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String remarkInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(DualInputBinding.this.remarkInput);
            RegisterTerminalViewModel viewModel = DualInputBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPassword(remarkInputText);
            }
        }
    };
    /**
     * Built around this binding as its ItemClickCallback with source id 1; onItemClick ignores
     * that id.
     */
    public final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new view model or an all-properties change, 0x2 an ip change, 0x4 a valid
     * change, 0x8 a formValid change, and 0x10 the full pass from invalidateAll. The constructor
     * replaces the initial -1 with 0x10.
     */
    public long dirtyFlags = -1L;

    public DualInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's views into an 8-slot array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DualInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observable slot, which setViewModel uses for
        // the view model.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (SimpleTitleBar) bindings[5]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        nameInput = (EditText) bindings[1];
        nameInput.setTag(null);
        optionRow = (RelativeLayout) bindings[2];
        optionRow.setTag(null);

        remarkInput = (EditText) bindings[3];
        remarkInput.setTag(null);
        saveButton = (Button) bindings[4];
        saveButton.setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ItemClickListener(this, 1);
        // Sets the initial-pass bit and requests the first rebind. With no view model yet, both
        // texts become null, the option row gets false and the button is disabled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a property change that arrives
        // during this pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterTerminalViewModel viewModel = mViewModel;
        String viewModelIp;
        boolean viewModelValid;
        String viewModelPassword;
        boolean viewModelFormValid;

        // 0x1f matches any bit, and each getter runs only when one of its own bits is set. For
        // example, an ip change alone gives 0x2, which matches 0x13 but not 0x15, 0x11 or 0x19, so
        // only getIp runs and only nameInput is updated below.
        if ((dirtyFlags & 0x1fL) != 0) {
            viewModelIp = (dirtyFlags & 0x13L) != 0 && viewModel != null ? viewModel.getIp() : null;
            viewModelValid = (dirtyFlags & 0x15L) != 0 && viewModel != null ? viewModel.isValid() : false;
            // Password has no property bit of its own. It is reread only when the view model is
            // replaced, when all properties change, or on the initial pass.
            viewModelPassword = (dirtyFlags & 0x11L) != 0 && viewModel != null ? viewModel.getPassword() : null;
            viewModelFormValid = (dirtyFlags & 0x19L) != 0 && viewModel != null ? viewModel.isFormValid() : false;
        } else {
            viewModelIp = null;
            viewModelPassword = null;
            viewModelFormValid = false;
            viewModelValid = false;
        }
        // Only the initial pass carries 0x10, so the filters, text watchers and click listener are
        // attached once.
        if ((dirtyFlags & 0x10L) != 0) {
            if (mNumberFilter == null) {
                mNumberFilter = new NumberFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.nameInput, mNumberFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameWatcher);
            if (mTrimFilter == null) {
                mTrimFilter = new TrimFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.remarkInput, mTrimFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkWatcher);
            common.binding.BindingAdapters.setOnClick(this.saveButton, clickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelIp);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The option row gets false when no view model is set.
            common.binding.BindingAdapters.setVisible(this.optionRow, viewModelValid);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.saveButton.setEnabled(viewModelFormValid);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bits. 0x10 alone still matches every mask in
            // executeBindings, so every view is refreshed.
            dirtyFlags = 16;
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
        // Local field 0 is the only registered observable, the view model. Returning true makes
        // the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                RegisterTerminalViewModel viewModel = (RegisterTerminalViewModel) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    // Property ids: 0 = all, 37 = ip, 53 = valid, 36 = form state
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ip) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.formValid) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RegisterTerminalViewModel ViewModel) {
        // Points observable slot 0 at the new view model, so property callbacks now come from it;
        // a null model clears the slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 matches every mask in executeBindings, so all four values are reread from
            // the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored, and a click with no view model set does nothing.
        RegisterTerminalViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.register();
        }
    }
    /**
     * Applied to remarkInput. It passes only the incoming text and the current content to
     * InputFilters.limitBytesBelow17, ignoring the range arguments.
     */
    public static class TrimFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytesBelow17(source, dest);
        }
    }
    /**
     * Applied to nameInput. It passes only the incoming text and the current content to
     * InputFilters.limitBytesBelow64.
     */
    public static class NumberFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytesBelow64(source, dest);
        }
    }
    /**
     * Created on the initial pass in executeBindings() and reused afterwards.
     */
    public TrimFilter mTrimFilter;
    /**
     * Applied to nameInput and created the same way as mTrimFilter.
     */
    public NumberFilter mNumberFilter;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel; any other id returns false and changes nothing. A value of
        // the wrong type fails at the cast.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((RegisterTerminalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
