/*
 * Base binding for the input-terminal screen. It keeps the input view as nameInput and holds the
 * view model that subclasses assign in setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.terminal.ui.InputTerminalViewModel;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

abstract public class InputTerminalBinding extends ViewDataBinding {
    public final EditText nameInput;

    public InputTerminalViewModel mViewModel;

    public InputTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameInput
, TextView label
, SimpleTitleBar titleBar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
    }
    public abstract void setViewModel(InputTerminalViewModel viewModel);
    public InputTerminalViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates fragment_input_terminal through the default binding component. The cast succeeds
     * only when that layout's generated binding extends this class.
     */
    public static InputTerminalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (InputTerminalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_input_terminal, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
