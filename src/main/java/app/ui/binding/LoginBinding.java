/*
 * Concrete binding for the login layout that connects a LoginViewModel to text fields, switches,
 * buttons and images in both directions. Values reach the views in executeBindings, driven by a
 * dirty-bit mask that setViewModel, invalidateAll and onFieldChange set. Edits flow back through
 * InverseBindingListener fields that call the view model's setters. Clicks reach the model through
 * four OnClickListener callbacks routed by _internalCallbackOnItemClick. Because invalidateAll
 * sets the setup bit 0x400, the first pass also installs the input filters, watchers and click
 * listeners.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.injection.handler.LoginViewModel;
import app.generated.callback.OnClickListener;
import app.filter.InputFilters;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.NoPasteEditText;

public class LoginBinding extends LoginFormBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds ids for views without expressions, placed in slots 15–20 of the 21-slot array. Slots
     * 0–14 hold the views the layout binds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.help, 15);
        sViewsWithIds.put(R.id.directConnect, 16);
        sViewsWithIds.put(R.id.cardMainContainer, 17);
        sViewsWithIds.put(R.id.modifyView, 18);
        sViewsWithIds.put(R.id.backTv, 19);
        sViewsWithIds.put(R.id.loginView, 20);
    }
    /**
     * The four filter fields start null and are created once, during the first setup pass, then
     * reused. sanitizeFilter is a single instance shared by serverField, passwordField and
     * nameField.
     */
    public CharsetFilter cFilter;
    public LengthFilter qFilter;
    public TrimFilter bFilter;
    public SanitizeFilter sanitizeFilter;
    /**
     * Two-way binding for serverField: each text change reads the field's text and stores it
     * through setConfirmPassword. It does nothing while no view model is set.
     */
    public InverseBindingListener serverWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetServer = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.serverField);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setConfirmPassword(extrasetServer);
                    }
                }
            };
    /**
     * Pushes the text of passwordField into setNewPassword.
     */
    public InverseBindingListener passwordWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.passwordField);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setNewPassword(extrasetPassword);
                    }
                }
            };
    /**
     * Called on each check change of mboundView12 and stores the new state through setAutoLogin.
     */
    public InverseBindingListener autoLoginWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean extrasetAutoLogin = LoginBinding.this.mboundView12.isChecked();
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setAutoLogin(extrasetAutoLogin);
                    }
                }
            };
    /**
     * Called on each check change of mboundView13 and stores the new state through setHttps.
     */
    public InverseBindingListener rememberWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean extrasetRemember = LoginBinding.this.mboundView13.isChecked();
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setHttps(extrasetRemember);
                    }
                }
            };
    /**
     * Pushes the text of mboundView5 into setIp.
     */
    public InverseBindingListener ipWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetIp = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.mboundView5);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setIp(extrasetIp);
                    }
                }
            };
    /**
     * Pushes the text of mboundView6 into setPort.
     */
    public InverseBindingListener usernameWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetUsername = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.mboundView6);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setPort(extrasetUsername);
                    }
                }
            };
    /**
     * Pushes the text of nameField into setPassword.
     */
    public InverseBindingListener nameWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.nameField);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setPassword(extrasetName);
                    }
                }
            };
    /**
     * Pushes the text of portField into setName.
     */
    public InverseBindingListener portWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetPort = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.portField);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setName(extrasetPort);
                    }
                }
            };
    /**
     * Pushes the text of timeoutField into setCaptchaInput.
     */
    public InverseBindingListener timeoutWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String extrasetTimeout = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.timeoutField);
                    LoginViewModel viewModel = LoginBinding.this.viewModel;
                    boolean viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel = (viewModel) != (null);
                    if (viewModelInstanceInstanceOfAppWifiHandlerLoginViewModel) {
                        viewModel.setCaptchaInput(extrasetTimeout);
                    }
                }
            };
    public final FrameLayout mboundView0;
    public final ImageView mboundView11;
    public final Switch mboundView12;
    public final Switch mboundView13;
    public final Button mboundView3;
    public final ImageView mboundView4;
    public final EditText mboundView5;
    public final EditText mboundView6;
    public final LinearLayout mboundView9;
    /**
     * Click callbacks built in the constructor. The number each one receives is the sourceId
     * handled in _internalCallbackOnItemClick: mCallback2 (1) changes the password, mCallback3 (2)
     * toggles visibility, mCallback1 (3) starts a direct connection and mCallback4 (4) logs in.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    /**
     * Bit set of pending updates. 0x1 covers the whole view model, 0x2 to 0x200 cover one property
     * each as listed in viewModel(int), and 0x400 requests every update plus the one-time listener
     * setup. The constructor's invalidateAll replaces the -1 start value.
     */
    public long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable, the view model, which setViewModel
        // registers in slot 0. The arguments map slots to base fields: serverField 2, loginButton
        // 14, passwordField 1, nameField 8, portField 7 and timeoutField 10.
        super(bindingComponent, root, 1
                , (NoPasteEditText) bindings[2]
                , (TextView) bindings[19]
                , (Button) bindings[14]
                , (FrameLayout) bindings[17]
                , (TextView) bindings[16]
                , (NoPasteEditText) bindings[1]
                , (ImageView) bindings[15]
                , (CardView) bindings[20]
                , (CardView) bindings[18]
                , (NoPasteEditText) bindings[8]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
        );
        this.serverField.setTag(null);
        this.loginButton.setTag(null);
        this.passwordField.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (Switch) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (Switch) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nameField.setTag(null);
        this.portField.setTag(null);
        this.timeoutField.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding can return it from
        // the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 3);
        // Queues the first pass with only the setup bit. Every update mask includes that bit, so
        // the first executeBindings installs the listeners and writes every view, using null and
        // false while no view model is set.
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        // Registers the model as observable local field 0, so its property changes come back
        // through onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every update mask, so a new model refreshes all views without
            // repeating the listener setup, which is guarded by 0x400 alone.
            dirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding that the viewModel variable changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnItemClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read once into a local, and every case skips its call when the model is
        // null, so clicks before setViewModel have no effect.
        LoginViewModel viewModel = this.viewModel;

        // Ids 1–4 match the numbers given to the OnClickListener instances in the constructor; any
        // other id is ignored.
        switch (sourceId) {
            case 2: {
                if ((viewModel) != (null)) {
                    viewModel.togglePasswordVisible();
                }
                break;
            }
            case 3: {
                if ((viewModel) != (null)) {
                    viewModel.directConnect(true);
                }
                break;
            }
            case 4: {
                if ((viewModel) != (null)) {
                    viewModel.login();
                }
                break;
            }
            case 1: {
                if ((viewModel) != (null)) {
                    viewModel.changePassword();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return viewModel(fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed view model property.
    public final boolean viewModel(int fieldId) {
        // Returning true tells the framework a rebind is needed, and an unlisted property id
        // returns false. For example, a passwordVisible change ORs 0x10 into dirtyFlags, and
        // executeBindings then picks it up through mask 0x411.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.newPassword) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.confirmPassword) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.changePasswordEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.passwordVisible) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.https) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.password) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.captchaRequired) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.captchaImage) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.formValid) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so bits set while this pass runs go into a
        // fresh mask for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        boolean viewModelLoginEnabled = false;
        Bitmap viewModelCaptchaImage;
        String viewModelNewPassword;
        boolean viewModelChangePasswordEnabled;
        boolean viewModelAutoLogin;
        Drawable viewModelArrowDrawable;
        String viewModelIp;
        String viewModelName;
        String viewModelCaptchaInput;
        String viewModelConfirmPassword;
        int captchaVisibility;
        String viewModelPassword;
        String viewModelPort;
        boolean viewModelHttps;
        boolean viewModelAutoLoginUnused;
        int advancedVisibility;
        // 0x7ff covers every bit. When none is set, all locals get defaults, and no view is
        // touched because each later block repeats its own mask test.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is a property's own bit plus 0x1 and 0x400. For example, 0x421 reads
            // getPort when the https bit 0x20 is pending, when a new model arrives or after a full
            // invalidate.
            viewModelPort = (dirtyFlags & 0x421L) != 0 && viewModel != null ? viewModel.getPort() : null;
            if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                viewModelChangePasswordEnabled = viewModel.canChangePassword();
            } else {
                viewModelChangePasswordEnabled = false;
            }
            // Mask 0x401 has no property bit, so auto login, https, ip, name and captcha input are
            // reloaded only for a new model or a full invalidate, not for single property
            // notifications.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                viewModelAutoLogin = viewModel.getAutoLogin();
                viewModelHttps = viewModel.getHttps();
                viewModelIp = viewModel.getIp();
                viewModelName = viewModel.getName();
                viewModelCaptchaInput = viewModel.getCaptchaInput();
            } else {
                viewModelIp = null;
                viewModelName = null;
                viewModelCaptchaInput = null;
                viewModelAutoLogin = false;
                viewModelHttps = false;
            }
            captchaVisibility = View.GONE;
            long collapsedDirty = dirtyFlags & 0x411L;
            // If getPasswordVisible is true, mboundView5 and mboundView6 are hidden and
            // dropdown_arrow is shown. If it is false, both fields are shown with upward_arrow.
            // With no model the value counts as false.
            if (collapsedDirty != 0) {
                boolean viewModelCollapsed;
                if (viewModel != null) {
                    viewModelCollapsed = viewModel.getPasswordVisible();
                } else {
                    viewModelCollapsed = false;
                }
                if (collapsedDirty != 0) {
                    if (viewModelCollapsed) {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L;
                    }
                }
                advancedVisibility = viewModelCollapsed ? View.GONE : View.VISIBLE;
                viewModelArrowDrawable = ViewDataBinding.getDrawableFromResource(mboundView4,
                        viewModelCollapsed ? R.drawable.dropdown_arrow : R.drawable.upward_arrow);
            } else {
                viewModelArrowDrawable = null;
                advancedVisibility = View.VISIBLE;
            }
            long captchaDirty = dirtyFlags & 0x481L;
            // The captcha row mboundView9 becomes VISIBLE only when getCaptchaRequired is true.
            // Otherwise it stays GONE, including when there is no model.
            if (captchaDirty != 0) {
                boolean viewModelCaptchaRequired;
                if (viewModel != null) {
                    viewModelCaptchaRequired = viewModel.getCaptchaRequired();
                } else {
                    viewModelCaptchaRequired = false;
                }
                if (captchaDirty != 0) {
                    dirtyFlags |= viewModelCaptchaRequired ? 0x4000L : 0x2000L;
                }
                if (viewModelCaptchaRequired) {
                    captchaVisibility = View.VISIBLE;
                }
            } else {
                captchaVisibility = View.VISIBLE;
            }
            // Stays null when there is no model, so setImageBitmap below clears mboundView11's
            // image.
            viewModelCaptchaImage = (dirtyFlags & 0x501L) != 0 && viewModel != null ? viewModel.getCaptchaImage() : null;
            viewModelConfirmPassword = (dirtyFlags & 0x405L) != 0 && viewModel != null ? viewModel.getConfirmPassword() : null;
            viewModelPassword = (dirtyFlags & 0x441L) != 0 && viewModel != null ? viewModel.getPassword() : null;
            // When the model is null, viewModelLoginEnabled keeps its false start value, which
            // disables loginButton further down.
            if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                viewModelLoginEnabled = viewModel.canLogin();
            }
            // Uses mask 0x403, so a BR.newPassword notification (0x2) refreshes passwordField.
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                viewModelNewPassword = viewModel.getNewPassword();
            } else {
                viewModelNewPassword = null;
            }
        } else {
            viewModelPort = null;
            viewModelIp = null;
            viewModelNewPassword = null;
            viewModelConfirmPassword = null;
            viewModelCaptchaImage = null;
            viewModelPassword = null;
            viewModelArrowDrawable = null;
            viewModelName = null;
            viewModelCaptchaInput = null;
            captchaVisibility = 0;
            viewModelHttps = false;
            viewModelLoginEnabled = false;
            viewModelChangePasswordEnabled = false;
            viewModelAutoLogin = false;
            advancedVisibility = 0;
        }
        // One-time setup of input filters, click listeners and inverse bindings.
        if ((dirtyFlags & 0x400L) != 0) {
            NoPasteEditText serverField = this.serverField;
            SanitizeFilter serverFilter = sanitizeFilter;
            // Lazily creates the shared SanitizeFilter. The same check recurs before passwordField
            // and nameField, so all three reuse one instance.
            if (serverFilter == null) {
                serverFilter = new SanitizeFilter();
                sanitizeFilter = serverFilter;
            }
            common.binding.BindingAdapters.setInputFilter(serverField, serverFilter);
            // No before, on or after callbacks are passed; only the inverse listener serverWatcher
            // is attached, and the adapter calls it on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serverField, null, null, null, serverWatcher);
            // loginButton's click goes to mCallback4, sourceId 4, which calls login.
            common.binding.BindingAdapters.setOnClick(this.loginButton, this.mCallback4);
            NoPasteEditText passwordField = this.passwordField;
            SanitizeFilter passwordFilter = sanitizeFilter;
            if (passwordFilter == null) {
                passwordFilter = new SanitizeFilter();
                sanitizeFilter = passwordFilter;
            }
            common.binding.BindingAdapters.setInputFilter(passwordField, passwordFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordWatcher);
            // mboundView11, which shows the captcha bitmap, calls directConnect(true) on click
            // through mCallback1.
            common.binding.BindingAdapters.setOnClick(this.mboundView11, this.mCallback1);
            // Passing null for the plain listener attaches only the inverse listener to the
            // switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, null, this.autoLoginWatcher);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, null, this.rememberWatcher);
            // mboundView3 triggers changePassword, and mboundView4, the arrow image, toggles
            // passwordVisible.
            common.binding.BindingAdapters.setOnClick(this.mboundView3, this.mCallback2);
            common.binding.BindingAdapters.setOnClick(this.mboundView4, this.mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, ipWatcher);
            EditText mboundView6 = this.mboundView6;
            // mboundView6, portField and timeoutField each get their own filter type, kept in
            // qFilter, bFilter and cFilter and created once.
            LengthFilter lengthFilter = qFilter;
            if (lengthFilter == null) {
                lengthFilter = new LengthFilter();
                qFilter = lengthFilter;
            }
            common.binding.BindingAdapters.setInputFilter(mboundView6, lengthFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, usernameWatcher);
            NoPasteEditText nameField = this.nameField;
            SanitizeFilter nameFilter = sanitizeFilter;
            if (nameFilter == null) {
                nameFilter = new SanitizeFilter();
                sanitizeFilter = nameFilter;
            }
            common.binding.BindingAdapters.setInputFilter(nameField, nameFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, nameWatcher);
            EditText portField = this.portField;
            TrimFilter trimFilter = bFilter;
            if (trimFilter == null) {
                trimFilter = new TrimFilter();
                bFilter = trimFilter;
            }
            common.binding.BindingAdapters.setInputFilter(portField, trimFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.portField, null, null, null, portWatcher);
            EditText timeoutField = this.timeoutField;
            CharsetFilter charsetFilter = cFilter;
            if (charsetFilter == null) {
                charsetFilter = new CharsetFilter();
                cFilter = charsetFilter;
            }
            common.binding.BindingAdapters.setInputFilter(timeoutField, charsetFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeoutField, null, null, null, timeoutWatcher);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so a
            // value the watcher just pushed back does not reset the field or its cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverField, viewModelConfirmPassword);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Mask 0x601 includes formValid (0x200), so a formValid notification re-reads canLogin
            // and updates the button.
            this.loginButton.setEnabled(viewModelLoginEnabled);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, viewModelNewPassword);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.mboundView11.setImageBitmap(viewModelCaptchaImage);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelAutoLogin);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelHttps);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelIp);
            // portField shows getName and timeoutField shows getCaptchaInput, matching the setters
            // their watchers call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.portField, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeoutField, viewModelCaptchaInput);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.mboundView3.setEnabled(viewModelChangePasswordEnabled);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.mboundView4.setImageDrawable(viewModelArrowDrawable);
            // Both fields take the same visibility value, so they show or hide together as the
            // arrow image changes.
            this.mboundView5.setVisibility(advancedVisibility);
            this.mboundView6.setVisibility(advancedVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPort);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.mboundView9.setVisibility(captchaVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameField, viewModelPassword);
        }
    }

    /**
     * Passes the typed text and the current content to InputFilters.limitBytesBelow17. Under the
     * InputFilter contract, a null return keeps the typed text unchanged.
     */
    public static class SanitizeFilter implements InputFilter {
        @Override
        public java.lang.CharSequence filter(java.lang.CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytesBelow17(source, dest);
        }
    }

    /**
     * Paired with portField in the setup pass. It passes the typed text and current content to
     * InputFilters.limitBytes32.
     */
    public static class TrimFilter implements InputFilter {
        @Override
        public java.lang.CharSequence filter(java.lang.CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytes32(source, dest);
        }
    }

    /**
     * Paired with mboundView6. It also passes dstart and dend, so InputFilters.portFilter receives
     * the replaced range as well as the current content.
     */
    public static class LengthFilter implements InputFilter {
        @Override
        public java.lang.CharSequence filter(java.lang.CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.portFilter(source, dest, dstart, dend);
        }
    }

    /**
     * Attached to timeoutField. It passes the typed text, the current content and the insertion
     * start dstart to InputFilters.limitIndex4, and returns that call's result as the filter's
     * replacement.
     */
    public static class CharsetFilter implements InputFilter {
        @Override
        public java.lang.CharSequence filter(java.lang.CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitIndex4(source, dest, dstart);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the setup bit, counts as pending until executeBindings zeroes
        // the mask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping other pending bits loses nothing, because 0x400 is
            // part of every update mask and the next pass refreshes everything.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and a value of another type fails the cast with a
        // ClassCastException. Any other id returns false and changes nothing.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
