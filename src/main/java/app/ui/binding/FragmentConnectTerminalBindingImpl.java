/*
 * Renders a ConnectTerminalViewModel into the connect-terminal views: a status string built from
 * the view model's message code, and a visibility split between the address text and the status
 * text with its progress bar, decided by the Wi-Fi step. Change notifications from the view model
 * arrive through onFieldChange, which sets dirty bits. requestRebind later runs executeBindings,
 * which takes and clears the bits under the lock and refreshes only the views behind the set bits.
 * The constructor calls invalidateAll, so the first pass refreshes everything.
 */
package app.ui.binding;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

import app.module.view.ConnectTerminalViewModel;
import app.module.view.ConnectTerminalViewModel.WifiStep;

/**
 * Dirty bits are: 0x1 new view model, 0x2 property 47 (Wi-Fi step), 0x4 property 48 (error code),
 * and 0x8 full refresh set by invalidateAll().
 */
public class FragmentConnectTerminalBindingImpl extends FragmentConnectTerminalBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is looked up by id, in slot 4; mapBindings fills the other slots of
        // the five from the layout itself.
        sViewsWithIds.put(R.id.titleBar, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x8 before
     * any binding pass.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FragmentConnectTerminalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                              View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    // The bound views are mapped once and handed to the super constructor.
    private FragmentConnectTerminalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only one local field is observed, slot 0, which setViewModel fills with the view model.
        // The casts fix the slot order: for example, slot 1 is the progress bar and slot 2 is the
        // status text.
        super(bindingComponent, view, 1, (TextView) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[1], (SimpleTitleBar) bindings[4]);
        this.statusText.setTag(null);
        this.addressText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ConnectTerminalViewModel viewModel) {
        // Observes the new view model in slot 0, replacing any earlier one, so that its property
        // changes reach onFieldChange.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    /**
     * Maps a changed property id to its dirty bit and returns true so the library schedules a
     * rebind; ids not listed return false and cause no work.
     */
    public final boolean onFieldChange(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.wifiStep: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.messageCode: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means that a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConnectTerminalViewModel viewModel = this.viewModel;
        boolean wifiNotReady = false;
        String status;
        boolean wifiReady;

        if ((dirtyFlags & 0xfL) != 0L) {

            // Mask 0xd covers a new model, the error code or a full refresh. A Wi-Fi step change
            // alone (0x2) leaves the status text untouched, since 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0L) {
                int errorCode;
                Application context;
                // With no view model, the formatter receives error code 0 and a null context.
                if (viewModel != null) {
                    errorCode = viewModel.getMessageCode();
                    context = viewModel.getApplication();
                } else {
                    context = null;
                    errorCode = 0;
                }
                status = ConnectTerminalViewModel.StatusFormatter.formatStatus(errorCode, context);
            } else {
                status = null;
            }
            // Mask 0xb covers a new model, the Wi-Fi step or a full refresh; a null model passes a
            // null step to isWifiReady.
            if ((dirtyFlags & 0xbL) != 0L) {
                WifiStep wifiStep = viewModel != null ? viewModel.getWifiStep() : null;
                wifiReady = ConnectTerminalViewModel.StatusFormatter.isWifiReady(wifiStep);
                wifiNotReady = !wifiReady;
            } else {
                wifiReady = false;
            }
        } else {
            status = null;
            wifiReady = false;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
        }
        // Inside this mask wifiNotReady is always the negation of wifiReady, so setVisible gets
        // opposite values for the address text and for the status text and progress bar.
        if ((dirtyFlags & 0xbL) != 0L) {
            common.binding.BindingAdapters.setVisible(this.statusText, wifiNotReady);
            common.binding.BindingAdapters.setVisible(this.addressText, wifiReady);
            common.binding.BindingAdapters.setVisible(this.progressBar, wifiNotReady);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x8 rather than ORing it in. Every mask in executeBindings contains 0x8, so the
        // bits it replaces are still covered.
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ConnectTerminalViewModel changedViewModel = (ConnectTerminalViewModel) object;
                return onFieldChange(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel variable id; any other id returns false and leaves the
        // binding unchanged.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ConnectTerminalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
