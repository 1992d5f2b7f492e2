/*
 * Binding for a selectable release-plan row with a checkbox, a type icon, release time, schedule
 * name, type and status texts and a status-colored bar, all read from a SelectablePlanItem.
 * setModel and onFieldChange record changes as bits in dirtyFlags, and executeBindings clears them
 * and refreshes only the affected views. The checkbox binds both ways: checkListener writes its
 * state back to the item, and a checked notification pushes the item's state to the checkbox. Type
 * and status info on the item's ReleaseStatusItem is loaded on demand during binding.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.plan.Plan;
import com.hikvision.ralrato.widget.CenterCheckBox;

import app.provider.release.task.ReleaseStatusItem;
import app.provider.release.task.SelectablePlanItem;

public class PlanItemBinding2 extends ReleasePlanMultiBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout container;
    /**
     * Inverse listener that copies the checkbox state into the model. It does nothing while no
     * model is set.
     */
    public androidx.databinding.InverseBindingListener checkListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = PlanItemBinding2.this.selectCheckBox.isChecked();
            SelectablePlanItem model = PlanItemBinding2.this.model;
            boolean modelChanged = model != null;
            if (modelChanged) {
                model.setChecked(checked);
            }
        }
    };
    /**
     * Pending-work bits, guarded by synchronized(this): 1 model replaced or whole item changed, 2
     * its checked property, 4 full rebind.
     */
    public long dirtyFlags;

    public PlanItemBinding2(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings collects the layout's 10 views. list_item and divider are found by id, the
        // rest by binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, includes, viewsWithIds));
    }

    // The views are mapped before the super call, which needs them
    private PlanItemBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, for the item. The array indices pick each view for the superclass
        // fields.
        super(component, root, 1, (CenterCheckBox) bindings[7], (View) bindings[9], (ImageView) bindings[2],
                (CardView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[6], (View) bindings[1]);
        this.dirtyFlags = -1L;
        this.selectCheckBox.setTag(null);
        this.coverImage.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.statusText2.setTag(null);
        this.divider.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Registers the item at slot 0 so its property changes reach onChangeItem, marks bit 1 and
     * schedules a rebind.
     */
    @Override
    public void setModel(SelectablePlanItem model) {
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * _all maps to bit 1, which refreshes every view, and checked maps to bit 2, which refreshes
     * only the checkbox. Other ids are ignored.
     */
    public final boolean onChangeItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |=  1L;
                return true;
            }
        } else if (fieldId == BR.checked) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Bits are copied and cleared under the lock, so changes made during binding land in the
        // next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SelectablePlanItem model = this.model;
        int typeIconRes = 0;
        int statusTextRes = 0;
        int statusColor = 0;
        int typeTextRes = 0;
        org.joda.time.base.AbstractDateTime releaseTime = null;
        String scheduleName = null;
        Plan plan = null;
        String releaseTimeText = null;
        boolean checked = false;
        // Mask 7 covers every bit, so the checked state is read on each pass, while mask 5 (model
        // or full rebind) gates the rest. For example, a checked notification gives dirty 2: 7&2
        // updates the checkbox, but 5&2 is 0, so the texts stay as they are.
        if ((7L & dirty) != 0L) {
            if (model != null) {
                checked = model.checked;
            }

            if ((dirty & 5L) != 0L) {
                if (model != null) {
                    // statusItem is dereferenced directly, so a model must carry one. A zero type
                    // icon or type text resource triggers loadTypeInfo before the value is read,
                    // and statusColor or statusTextRes trigger loadStatusInfo in the same way.
                    ReleaseStatusItem statusItem = model.statusItem;
                    if (statusItem.typeIconRes == 0 || statusItem.typeTextRes == 0) {
                        statusItem.loadTypeInfo();
                    }

                    typeIconRes = statusItem.typeIconRes;
                    statusItem = model.statusItem;
                    if (statusItem.statusColor == 0 || statusItem.statusTextRes == 0) {
                        statusItem.loadStatusInfo();
                    }

                    statusTextRes = statusItem.statusTextRes;
                    plan = model.getPlan();
                    statusItem = model.statusItem;
                    if (statusItem.statusColor == 0 || statusItem.statusTextRes == 0) {
                        statusItem.loadStatusInfo();
                    }

                    statusColor = statusItem.statusColor;
                    statusItem = model.statusItem;
                    if (statusItem.typeIconRes == 0 || statusItem.typeTextRes == 0) {
                        statusItem.loadTypeInfo();
                    }

                    typeTextRes = statusItem.typeTextRes;
                }

                // With no model or no plan, releaseTime and scheduleName stay null and both texts
                // are set to null.
                if (plan != null) {
                    releaseTime = plan.getReleaseTime();
                    scheduleName = plan.getScheduleName();
                }

                if (releaseTime != null) {
                    // Joda pattern for 24-hour hours, minutes and seconds, for example 14:05:09.
                    releaseTimeText = releaseTime.toString("HH:mm:ss");
                }
            }
        }

        if ((7L & dirty) != 0L) {
            // The adapter skips the call when the checkbox already matches, so the same value does
            // not fire checkListener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);
        }

        // Bit 4 is set only by invalidateAll(), so the checkbox listener is attached once per full rebind.
        if ((4L & dirty) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.checkListener);
        }

        if ((5L & dirty) != 0L) {
            this.coverImage.setImageResource(typeIconRes);
            // nameText shows the formatted release time and dateText the schedule name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, releaseTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, scheduleName);
            TextView textView = this.timeText;
            // A zero resource id skips setText and leaves whatever text the view already had.
            if (typeTextRes != 0) {
                textView.setText(typeTextRes);
            }

            textView = this.statusText2;
            if (statusTextRes != 0) {
                textView.setText(statusTextRes);
            }

            // The status color tints both the status text and the divider's background.
            this.statusText2.setTextColor(statusColor);
            View indicator = this.divider;
            ColorDrawable background = new ColorDrawable(statusColor);
            int sdkInt = Build.VERSION.SDK_INT;
            indicator.setBackground(background);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 4 alone. Masks 7 and 5 both include 4, so a full rebind refreshes every view and
     * also reattaches the checkbox listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Slot 0 is the only observable slot, and any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItem(fieldId);
            default:
                return false;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list_item, 8);
        viewsWithIds.put(R.id.divider, 9);
    }

    /**
     * Accepts only the viewModel variable, as a SelectablePlanItem. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((SelectablePlanItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
