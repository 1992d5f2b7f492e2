/*
 * Binds a password entry form, with a password field, a confirm field, a strength display and a
 * submit button, to a LocalActiveTerminalViewModel. Only slot 0 is observed; each property
 * notification from the view model maps to its own dirty bit, and executeBindings refreshes only
 * the views tied to the set bits. Text typed in either field is pushed back into the view model
 * through titleTextWatcher and repeatTextWatcher, which are attached on the full pass along with a
 * shared PasswordCharFilter and the submit click callback. Clicking submit calls the view model's
 * submit through onItemClick.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.PasswordViewBindings;
import app.module.data.LocalActiveTerminalViewModel;
import app.filter.InputFilters;
import app.ui.listeners.ItemClickListener;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.RalraToPasswordView;
import com.hikvision.ralrato.widget.PasswordIndicator;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public class PasswordInputBinding extends StatusBaseBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * One filter instance, created on the first full pass and shared by both password fields.
     */
    public PasswordCharFilter filter;
    /**
     * Inverse binding for the password field: each text change is copied into the view model's
     * password; dropped when no view model is set.
     */
    public androidx.databinding.InverseBindingListener titleTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String stringValue = PasswordInputBinding.this.passwordInput.getText();
            LocalActiveTerminalViewModel viewModel = PasswordInputBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setPassword(stringValue);
            }
        }
    };
    /**
     * Inverse binding for the confirm field, copying its text into the view model's confirm
     * password.
     */
    public androidx.databinding.InverseBindingListener repeatTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String stringValue = PasswordInputBinding.this.confirmInput.getText();
            LocalActiveTerminalViewModel viewModel = PasswordInputBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setConfirmPassword(stringValue);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 16.
     */
    public long dirtyFlags = -1;
    public final LinearLayout root;
    public final RalraToPasswordView passwordInput;
    public final TextView hintText;
    public final PasswordIndicator strengthIndicator;
    public final RalraToPasswordView confirmInput;
    public final Button submitButton;
    public final View.OnClickListener mCallback8;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps ids of views without expressions to indices 7 to 9; indices 0 to 6 are bound views
        // located by their tags.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.label2, 9);
    }

    public PasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: 0 to 6 for bound views plus 7 to 9 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private PasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observation slots; slot 0 holds the view model.
        super(bindingComponent, root, 1, (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[3], (SimpleTitleBar) bindings[7]);
        this.title.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.root = linearLayout;
        linearLayout.setTag((Object) null);
        RalraToPasswordView ralraToPasswordView = (RalraToPasswordView) bindings[1];
        this.passwordInput = ralraToPasswordView;
        ralraToPasswordView.setTag((Object) null);
        TextView textView = (TextView) bindings[2];
        this.hintText = textView;
        textView.setTag((Object) null);
        PasswordIndicator passwordIndicator = (PasswordIndicator) bindings[4];
        this.strengthIndicator = passwordIndicator;
        passwordIndicator.setTag((Object) null);
        RalraToPasswordView confirmView = (RalraToPasswordView) bindings[5];
        this.confirmInput = confirmView;
        confirmView.setTag((Object) null);
        Button button = (Button) bindings[6];
        this.submitButton = button;
        button.setTag((Object) null);
        // Stores this binding on the root so the library can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Assigned before invalidateAll() so the full pass attaches a non-null click listener.
        this.mCallback8 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(LocalActiveTerminalViewModel viewModel) {
        // Slot 0 routes the view model's property notifications to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every value mask (0x15, 0x13, 0x11, 0x19), so a new view model refreshes
            // all fields, but not the filters and listeners, which need bit 16.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps notifications to bits: _all 1, newPassword 2, passwordLevel 4, formValid 8. For example
     * a newPassword change matches only 0x13, so the password text and visibilities update while
     * the confirm field and strength views are left alone.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.newPassword) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.passwordLevel) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.formValid) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        // Flags are taken and cleared under the lock so a change arriving during the pass triggers
        // another pass.
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalActiveTerminalViewModel viewModel = this.viewModel;
        int viewModelPasswordLevelMessageId;
        int viewModelPasswordLevelLevel;
        boolean viewModelPasswordValid;
        String viewModelPassword;
        boolean viewModelPasswordIsEmpty;
        boolean viewModelPasswordNotEmpty;
        String viewModelConfirmPassword;
        if ((0x1fL & dirtyFlagsCopy) != 0L) {
            if ((dirtyFlagsCopy & 0x15L) != 0L) {
                LocalActiveTerminalViewModel.PasswordLevel viewModelPasswordLevel;
                if (viewModel != null) {
                    viewModelPasswordLevel = viewModel.getPasswordLevel();
                } else {
                    viewModelPasswordLevel = null;
                }
                // With no level object both the message id and level are 0.
                if (viewModelPasswordLevel != null) {
                    viewModelPasswordLevelMessageId = viewModelPasswordLevel.getMessageId();
                    viewModelPasswordLevelLevel = viewModelPasswordLevel.getLevel();
                } else {
                    viewModelPasswordLevelLevel = 0;
                    viewModelPasswordLevelMessageId = 0;
                }
            } else {
                viewModelPasswordLevelLevel = 0;
                viewModelPasswordLevelMessageId = 0;
            }
            if ((dirtyFlagsCopy & 0x13L) != 0L) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                // A null password counts as not empty: isEmpty false and notEmpty true, so the
                // title and strength indicator show and the hint hides. Only an empty string shows
                // the hint.
                if (viewModelPassword != null) {
                    viewModelPasswordIsEmpty = viewModelPassword.isEmpty();
                } else {
                    viewModelPasswordIsEmpty = false;
                }
                viewModelPasswordNotEmpty = !viewModelPasswordIsEmpty;
            } else {
                viewModelPassword = null;
                viewModelPasswordIsEmpty = false;
                viewModelPasswordNotEmpty = false;
            }
            // Confirm text is read only on bits 1 and 16, since no notification is mapped to it;
            // typing in the confirm field does not cause it to be rewritten.
            if ((dirtyFlagsCopy & 0x11L) != 0L && viewModel != null) {
                viewModelConfirmPassword = viewModel.getConfirmPassword();
            } else {
                viewModelConfirmPassword = null;
            }
            // Validity follows formValid notifications (bit 8) as well as bits 1 and 16.
            if ((dirtyFlagsCopy & 0x19L) != 0L && viewModel != null) {
                viewModelPasswordValid = viewModel.isPasswordValid();
            } else {
                viewModelPasswordValid = false;
            }
        } else {
            viewModelPassword = null;
            viewModelConfirmPassword = null;
            viewModelPasswordLevelLevel = 0;
            viewModelPasswordLevelMessageId = 0;
            viewModelPasswordIsEmpty = false;
            viewModelPasswordNotEmpty = false;
            viewModelPasswordValid = false;
        }
        if ((0x15L & dirtyFlagsCopy) != 0L) {
            TextView titleView = this.title;
            // A message id of 0 skips setText, so the title keeps whatever text it showed before.
            if (viewModelPasswordLevelMessageId != 0) {
                titleView.setText(viewModelPasswordLevelMessageId);
            }
            this.strengthIndicator.setLevel(viewModelPasswordLevelLevel);
        }
        if ((dirtyFlagsCopy & 0x13L) != 0L) {
            common.binding.BindingAdapters.setVisible(this.title, viewModelPasswordNotEmpty);
            PasswordViewBindings.setText(this.passwordInput, viewModelPassword);
            common.binding.BindingAdapters.setVisible(this.hintText, viewModelPasswordIsEmpty);
            common.binding.BindingAdapters.setVisible(this.strengthIndicator, viewModelPasswordNotEmpty);
        }
        // Runs only on a full pass, so filters and text listeners are installed once per
        // invalidateAll.
        if ((0x10L & dirtyFlagsCopy) != 0L) {
            RalraToPasswordView passwordView = this.passwordInput;
            PasswordCharFilter passwordFilter = this.filter;
            if (passwordFilter == null) {
                passwordFilter = new PasswordCharFilter();
                this.filter = passwordFilter;
            }
            passwordView.setFilter(passwordFilter);
            PasswordViewBindings.setOnTextChanged(this.passwordInput, null, this.titleTextWatcher);
            RalraToPasswordView confirmView = this.confirmInput;
            // The second lookup finds the filter created just above, so both fields share one
            // instance.
            PasswordCharFilter confirmFilter = this.filter;
            if (confirmFilter == null) {
                confirmFilter = new PasswordCharFilter();
                this.filter = confirmFilter;
            }
            confirmView.setFilter(confirmFilter);
            PasswordViewBindings.setOnTextChanged(this.confirmInput, null, this.repeatTextWatcher);
            // mCallback8 is non-null here because the constructor assigns it before invalidateAll.
            common.binding.BindingAdapters.setOnClick(this.submitButton, this.mCallback8);
        }
        if ((dirtyFlagsCopy & 0x11L) != 0L) {
            // Pushes the view model's confirm password into the confirm field.
            PasswordViewBindings.setText(this.confirmInput, viewModelConfirmPassword);
        }
        if ((dirtyFlagsCopy & 0x19L) != 0L) {
            // The submit button is disabled whenever validity reads false, including when no view
            // model is set.
            this.submitButton.setEnabled(viewModelPasswordValid);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit, including 16 from invalidateAll, awaits a pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        LocalActiveTerminalViewModel viewModel = this.viewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.submit();
        }
    }

    /**
     * Input filter for both password fields that ignores the index arguments and passes only the
     * source and the current text to InputFilters.limitBytesBelow17. By the InputFilter contract,
     * a null result keeps the typed text and any other value replaces it.
     */
    public static class PasswordCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int start1, int end1) {
            return InputFilters.limitBytesBelow17(source, spanned);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((LocalActiveTerminalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
