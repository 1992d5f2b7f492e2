/*
 * Binds a screen with two password fields, an error text, a strength indicator, a title and a
 * confirm button to an ActiveTerminalViewModel. Data flows both ways: executeBindings pushes the
 * view model's password, confirmation, level and submittable flag into the views, and the two
 * InverseBindingListeners send typed text back through onPasswordChanged and onConfirmChanged. The
 * view model is observed at slot 0, and its property changes become dirty bits in
 * onChangeViewModel, so each view group refreshes only when its mask matches. A click on the
 * confirm button goes through ItemClickListener to onItemClick, which calls submit.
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

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.RalraToPasswordView;
import com.hikvision.ralrato.widget.PasswordIndicator;
import com.hikvision.ralrato.widget.SimpleTitleBar;

import app.base.PasswordViewBindings;
import app.filter.InputFilters;
import app.terminal.ui.ActiveTerminalViewModel;
import app.ui.listeners.ItemClickListener;

public class PasswordPageBinding extends TitleBarBaseBinding implements ItemClickListener.ItemClickCallback  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 7, 8 and 9, which the private constructor passes to the base
        // binding as titleBar, label and label2.
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.label2, 9);
    }
    /**
     * These views come from slots 6, 5, 2, 4, 1 and 0 of the bindings array and are assigned in
     * the private constructor.
     */
    public final Button confirmButton;
    public final RalraToPasswordView confirmPassword;
    public final TextView errorText;
    public final PasswordIndicator indicator;
    public final RalraToPasswordView password;
    public final LinearLayout rootLayout;
    /**
     * Forwards clicks to onItemClick with id 1. It is attached to the confirm button on the full
     * bind.
     */
    public final View.OnClickListener mClickListener;
    // Shared by both password fields, created on first bind.
    public PasswordInputFilter filter;
    /**
     * Runs when the password view's text changes. It reads the text from the view and hands it to
     * the view model, and does nothing while no view model is set.
     */
    public androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordTagRalraToPasswordViewCallbackGetText = PasswordPageBinding.this.password.getText();
            ActiveTerminalViewModel viewModel = PasswordPageBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);




            if(viewModelJavaLangObjectNull) {


                viewModel.onPasswordChanged(passwordTagRalraToPasswordViewCallbackGetText);
            }
        }
    };
    /**
     * Works like passwordWatcher but for the confirmation field, reporting through
     * onConfirmChanged.
     */
    public androidx.databinding.InverseBindingListener confirmWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordTagRalraToPasswordViewCallbackGetText = PasswordPageBinding.this.confirmPassword.getText();
            ActiveTerminalViewModel viewModel = PasswordPageBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);




            if(viewModelJavaLangObjectNull) {


                viewModel.onConfirmChanged(confirmPasswordTagRalraToPasswordViewCallbackGetText);
            }
        }
    };

    /**
     * The bits are 0x1 for view model replaced or all changed, 0x2 for password, 0x4 for level,
     * 0x8 for submittable, and 0x10 for a full bind that also attaches filters, listeners and the
     * click handler.
     */
    public long mDirtyFlags = -1L;

    public PasswordPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 10 slots, which matches the indices 0 to 9 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // The views are looked up once and handed on to the base binding.
    private PasswordPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable count 1 covers the view model. The base binding receives slots 8, 9, 3 and 7
        // as label, label2, title and titleBar.
        super(bindingComponent, root, 1,
                (TextView) bindings[8], (TextView) bindings[9]
                , (TextView) bindings[3], (SimpleTitleBar) bindings[7]
                );
        this.title.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.password = (RalraToPasswordView) bindings[1];
        this.password.setTag(null);
        this.errorText = (TextView) bindings[2];
        this.errorText.setTag(null);
        this.indicator = (PasswordIndicator) bindings[4];
        this.indicator.setTag(null);
        this.confirmPassword = (RalraToPasswordView) bindings[5];
        this.confirmPassword.setTag(null);
        this.confirmButton = (Button) bindings[6];
        this.confirmButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created in the constructor, so it already exists when executeBindings() attaches it to the confirm
        // button.
        this.mClickListener = new ItemClickListener(this, 1);
        // Queues the first full pass, which also attaches the filters and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10. Every mask below (0x15, 0x13, 0x11, 0x19 and 0x10) includes that
            // bit, so the first pass fills every view and attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ActiveTerminalViewModel changedViewModel = (ActiveTerminalViewModel) object;
                // Only slot 0 is registered. Any other slot id returns false and requests no
                // rebind.
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.newPassword) {
            // viewModel.password
            synchronized(this) {
                    // 0x2 lies only in the 0x13 mask, so a password change redoes just the title
                    // visibility, the password text, the error text and the indicator visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.passwordLevel) {
            // viewModel.level
            synchronized(this) {
                    // 0x4 lies only in the 0x15 mask, so a level change rewrites just the title
                    // text and the indicator level.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.formValid) {
            // viewModel.submittable
            synchronized(this) {
                    // 0x8 lies only in the 0x19 mask, so only the confirm button's enabled state
                    // changes.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // No property maps to the confirmation text, so it is rewritten only when bit 0x1 or 0x10
        // is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveTerminalViewModel.PasswordLevel viewModelLevel = null;
        ActiveTerminalViewModel viewModel = this.viewModel;
        String viewModelPassword = null;
        boolean viewModelGetPasswordJavaLangStringIsEmpty = false;
        boolean viewModelIsSubmittable = false;
        boolean viewModelGetPasswordJavaLangStringIsEmpty1 = false;
        String viewModelConfirmPassword = null;
        int viewModelLevelMessageRes = 0;
        int viewModelLevelLevelValue = 0;

        // Values are read only for dirty groups. Skipped groups keep their defaults, but those
        // defaults are never written, because the same masks guard the writes below.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level
                        viewModelLevel = viewModel.getLevel();
                    }


                    // A null level leaves message resource 0 and level value 0.
                    if (viewModelLevel != null) {
                        // read viewModel.level.messageRes
                        viewModelLevelMessageRes = viewModelLevel.messageRes;
                        // read viewModel.level.levelValue
                        viewModelLevelLevelValue = viewModelLevel.levelValue;
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }


                    // A null password is not counted as empty, so the empty flag stays false and
                    // its negation is true. Example: a null password passes true for the title and
                    // indicator and false for the error text, and an empty string passes the
                    // reverse.
                    if (viewModelPassword != null) {
                        // read viewModel.password.isEmpty()
                        viewModelGetPasswordJavaLangStringIsEmpty = viewModelPassword.isEmpty();
                    }
                // read !viewModel.password.isEmpty()
                viewModelGetPasswordJavaLangStringIsEmpty1 = !viewModelGetPasswordJavaLangStringIsEmpty;
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submittable
                        viewModelIsSubmittable = viewModel.isSubmittable();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A zero message resource skips setText, so the title keeps its previous text when the
            // level is null.
            if (viewModelLevelMessageRes != 0) {
                title.setText(viewModelLevelMessageRes);
            }
            // The level value is written even when it is the default 0.
            this.indicator.setLevel(viewModelLevelLevelValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            common.binding.BindingAdapters.setVisible(this.title, viewModelGetPasswordJavaLangStringIsEmpty1);
            PasswordViewBindings.setText(this.password, viewModelPassword);
            common.binding.BindingAdapters.setVisible(this.errorText, viewModelGetPasswordJavaLangStringIsEmpty);
            common.binding.BindingAdapters.setVisible(this.indicator, viewModelGetPasswordJavaLangStringIsEmpty1);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Both fields share one PasswordInputFilter. The second null check finds the filter
            // created just above, so this method makes at most one instance.
            PasswordInputFilter passwordFilter = this.filter;
            if (passwordFilter == null) {
                passwordFilter = new PasswordInputFilter();
                this.filter = passwordFilter;
            }
            this.password.setFilter(passwordFilter);
            // Listeners are attached only on the 0x10 pass. setViewModel alone sets 0x1, which
            // does not reach this block.
            PasswordViewBindings.setOnTextChanged(this.password, null, passwordWatcher);
            PasswordInputFilter confirmFilter = this.filter;
            if (confirmFilter == null) {
                confirmFilter = new PasswordInputFilter();
                this.filter = confirmFilter;
            }
            this.confirmPassword.setFilter(confirmFilter);
            PasswordViewBindings.setOnTextChanged(this.confirmPassword, null, confirmWatcher);
            common.binding.BindingAdapters.setOnClick(this.confirmButton, mClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The confirmation text is pushed only on a view model replacement or a full bind.
            PasswordViewBindings.setText(this.confirmPassword, viewModelConfirmPassword);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The button follows the view model's submittable flag, which is false while no view
            // model is set.
            this.confirmButton.setEnabled(viewModelIsSubmittable);
        }
    }

    /**
     * Uses only the incoming text and the current content and delegates to
     * InputFilters.limitBytesBelow17. Under the InputFilter contract, a null result keeps the
     * input as typed.
     */
    public static class PasswordInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence p0, int p1, int p2, Spanned p3, int p4, int p5) {
            return InputFilters.limitBytesBelow17(p0, p3);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the field once into a local, so the null check and submit use the same object.
        final ActiveTerminalViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.submit();
        }
    }

    @Override
    public void setViewModel(ActiveTerminalViewModel ViewModel) {
        // Registers the new view model at slot 0 so its property changes reach onChangeViewModel,
        // then sets 0x1. That bit lies in every value mask but not in 0x10, so the filters and
        // listeners stay as attached.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is cast to ActiveTerminalViewModel.
        // Other ids return false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ActiveTerminalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
