/*
 * Abstract data-binding base for the login layout. Its constructor stores serverField,
 * loginButton, passwordField, nameField, portField and timeoutField from the views it receives.
 * setViewModel, which takes a LoginViewModel, is left to a subclass such as LoginBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.injection.handler.LoginViewModel;

import com.hikvision.ralrato.widget.NoPasteEditText;

public abstract class LoginFormBinding extends ViewDataBinding {
    public final NoPasteEditText serverField;
    public final Button loginButton;
    public final NoPasteEditText passwordField;
    public final NoPasteEditText nameField;
    public final EditText portField;
    public final EditText timeoutField;
    /**
     * Assigned in LoginBinding.setViewModel and read by that class's watchers, click handler and
     * executeBindings.
     */
    public LoginViewModel viewModel;

    /**
     * The passwordInputField parameter is stored as passwordField. The order of the twelve views
     * must match what LoginBinding passes from its bindings array.
     */
    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               NoPasteEditText serverField, TextView backTv,
                               Button loginButton, FrameLayout cardMainContainer,
                               TextView directConnect, NoPasteEditText passwordInputField,
                               ImageView help, CardView loginView, CardView modifyView,
                               NoPasteEditText nameField, EditText portField, EditText timeoutField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serverField = serverField;
        this.loginButton = loginButton;
        this.passwordField = passwordInputField;
        this.nameField = nameField;
        this.portField = portField;
        this.timeoutField = timeoutField;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
