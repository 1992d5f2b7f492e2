/*
 * Binds a SwitchTimeViewModel to the add-switch-time views: the title text, the three item texts
 * and whether the switch item is visible. Property notifications from the view model arrive in
 * onFieldChange, which sets one bit in mDirtyFlags per property. executeBindings takes and clears
 * those bits and refreshes only the views whose mask matches. The constructor calls invalidateAll,
 * so the first pass binds everything even before a view model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.di.factory.SwitchTimeViewModel;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class AddSwitchTimeBindingImpl extends AddSwitchTimeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 of the array built by mapBindings holds the view with id confirm. Slots 0 to 4 are
     * the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final com.hikvision.ralrato.widget.SimpleTitleBar titleBar;

    // bit 0: view model, bit 1: start time, bit 2: end time, bit 3: volume, bit 4: rebind all
    public long mDirtyFlags = -1L;

    public AddSwitchTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for six slots, matching the indices 0 to 5 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddSwitchTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model, registered as field 0.
        // Slot 3 becomes timeItem, slot 2 planItem and slot 4 switchItem.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[3]
            , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[2]
            , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[4]
        );
        this.timeItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.hikvision.ralrato.widget.SimpleTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.planItem.setTag(null);
        this.switchItem.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag, so it can be
        // looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. 0x10 alone matches every mask in
                // executeBindings, so all views are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(SwitchTimeViewModel ViewModel) {
        // Registers the view model as observed local field 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask in executeBindings, so a new view model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                SwitchTimeViewModel observedViewModel = (SwitchTimeViewModel) observable;
                // Returns true when a dirty bit was set, so a rebind is requested. Any other local
                // id returns false.
                return onViewModel(fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property to its own dirty bit. For example, a startTimeText change sets
     * 0x2, which matches only the 0x13 mask, so only the start time is re-read and only planItem
     * is updated.
     */
    public final boolean onViewModel(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.startTimeText: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.endTimeText: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field id 88 sets bit 3, the bit tested by the 0x19 mask that re-reads getVolumeText.
            case 88: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. Notifications that arrive while the
            // views are being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsVolumePlan = false;
        java.lang.String titleAddConfig = null;
        java.lang.String viewModelVolumeText = null;
        java.lang.String viewModelStartTimeText = null;
        java.lang.String viewModelEndTimeText = null;
        // A local copy keeps one view model for the whole pass. When it is null, every read below
        // is skipped and the views get false or null.
        SwitchTimeViewModel viewModel = this.viewModel;

        // 0x1f covers bits 0 to 4; with none of them set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Bits 0 or 4: isVolumePlan feeds both the title text and switchItem's visibility.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVolumePlan
                        viewModelIsVolumePlan = viewModel.isVolumePlan();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelIsVolumePlan) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }



                // With a null view model, isVolumePlan stays false and the title uses
                // kConfigSwitchPlan.
                titleAddConfig = this.titleBar.getResources().getString(viewModelIsVolumePlan ? R.string.kConfigVolumePlan : R.string.kConfigSwitchPlan);
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeText
                        viewModelStartTimeText = viewModel.getStartTimeText();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.volumeText
                        viewModelVolumeText = viewModel.getVolumeText();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTimeText
                        viewModelEndTimeText = viewModel.getEndTimeText();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // timeItem shows the end-time text, refreshed on bits 0, 2 or 4.
            app.base.TextItemViewBindings.setText(this.timeItem, viewModelEndTimeText);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.titleBar.setTitle(titleAddConfig);
            // switchItem's visibility follows isVolumePlan, so it gets true only for a volume
            // plan.
            common.binding.BindingAdapters.setVisible(this.switchItem, viewModelIsVolumePlan);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // planItem shows the start-time text, refreshed on bits 0, 1 or 4.
            app.base.TextItemViewBindings.setText(this.planItem, viewModelStartTimeText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.base.TextItemViewBindings.setText(this.switchItem, viewModelVolumeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SwitchTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
