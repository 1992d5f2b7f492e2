/*
 * Gives an item row of the release-state list typed access to its title, status and percent texts
 * and its progress bar, with the row's TerminalStatusItem as the bound model. Rows are created
 * through inflate(), and each row's data is supplied through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;

import app.provider.release.task.TerminalStatusItem;

public abstract class ItemReleaseStateBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView percentText;
    public TerminalStatusItem viewModel;

    public ItemReleaseStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ProgressBar progressBar, TextView statusText, TextView percentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.percentText = percentText;
    }

    /**
     * Uses the default binding component, so no custom adapter component is injected per row; when
     * attachToRoot is false the caller, such as a list adapter, attaches the view itself.
     */
    public static ItemReleaseStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ItemReleaseStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_release_state, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each row takes one TerminalStatusItem, and the concrete subclass turns it into the title,
     * status, percent and progress values.
     */
    public abstract void setViewModel(TerminalStatusItem viewModel);

}
