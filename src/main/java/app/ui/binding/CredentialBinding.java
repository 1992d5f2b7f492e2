/*
 * Base binding for the register-terminal screen. It keeps the RegisterTerminalViewModel in
 * mViewModel, which subclasses assign in setViewModel and getViewModel returns. The labels and
 * title bar passed to the constructor are not stored here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.terminal.ui.RegisterTerminalViewModel;
import com.hikvision.ralrato.widget.SimpleTitleBar;

abstract public class CredentialBinding extends ViewDataBinding {
    public RegisterTerminalViewModel mViewModel;

    public CredentialBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label
, TextView label2
, SimpleTitleBar titleBar
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(RegisterTerminalViewModel viewModel);
    public RegisterTerminalViewModel getViewModel() {
        return mViewModel;
    }
}
