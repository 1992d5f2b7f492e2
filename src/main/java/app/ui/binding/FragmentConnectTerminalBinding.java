/*
 * Declares the abstract binding for the connect-terminal fragment layout. It holds the status
 * text, the address text and the progress bar, plus the view model that a subclass renders into
 * them. Callers create it through inflate and then hand over a ConnectTerminalViewModel with
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

import app.module.view.ConnectTerminalViewModel;

public abstract class FragmentConnectTerminalBinding extends ViewDataBinding {


    public FragmentConnectTerminalBinding(Object bindingComponent, View root, int localFieldCount, TextView statusText, TextView addressText, ProgressBar progressBar, SimpleTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.addressText = addressText;
        this.progressBar = progressBar;
    }
    public final TextView statusText;
    public final TextView addressText;
    public final ProgressBar progressBar;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    public ConnectTerminalViewModel viewModel;

    /**
     * Inflates R.layout.fragment_connect_terminal with the default binding component; the cast
     * holds because the data-binding library returns the binding class registered for that layout.
     */
    public static FragmentConnectTerminalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentConnectTerminalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connect_terminal, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ConnectTerminalViewModel viewModel);
}
