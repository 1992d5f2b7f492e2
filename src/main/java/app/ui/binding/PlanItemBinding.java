/*
 * Shows one release plan row from a ReleasePlanClickItem and sends taps on its card to the item's
 * onClick callback. setViewModel sets bit 0x1 and requests a rebind. executeBindings then copies
 * the status item's icon, text resources and color, plus the plan's release time and schedule
 * name, into the views. Bit 0x2, set only by invalidateAll, attaches the card's click listener.
 * The item is not observed, so later changes inside it appear only after another setViewModel or
 * invalidateAll.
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

import app.ui.listeners.ItemClickListener;
import app.provider.release.task.ReleasePlanClickItem;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.plan.Plan;

public class PlanItemBinding extends ItemReleasePlanBinding implements ItemClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // divider and moreClick fill slots 8 and 9 of the ten-slot array. The other slots come
        // from the layout's bound views.
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.moreClick, 9);
    }

    public final FrameLayout rootLayout;
    public final View.OnClickListener moreClickListener;

    public long dirtyFlags = -1L;

    public PlanItemBinding(androidx.databinding.DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }

    private PlanItemBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
        // The 0 passed to super means no local fields are observed, which matches onFieldChange
        // always returning false.
        super(bindings, root, 0, (View) views[8], (ImageView) views[3], (CardView) views[1], (ImageView) views[9], (TextView) views[5], (TextView) views[4], (TextView) views[6], (TextView) views[7], (View) views[2]);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.dividerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 is what onItemClick receives. That method ignores it and passes the clicked
        // view's id on instead.
        this.moreClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReleasePlanClickItem viewModel) {
        // There is no updateRegistration call here, because the item is read once per rebind and
        // never observed.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ReleasePlanClickItem viewModel = this.viewModel;
        int iconRes = 0;
        String releaseTimeString = null;
        int detailTextRes;
        int statusColor;
        int statusTextRes;
        String scheduleName;
        // Mask 3 covers 0x1 and 0x2, so either a new item or a full rebind reloads every displayed
        // value.
        if ((3L & dirtyFlags) != 0L) {
            Plan plan;
            if (viewModel != null) {
                iconRes = viewModel.statusItem.getTypeIconRes();
                detailTextRes = viewModel.statusItem.getTypeTextRes();
                plan = viewModel.plan;
                statusColor = viewModel.statusItem.getStatusColor();
                statusTextRes = viewModel.statusItem.getStatusTextRes();
            } else {
                // A null item leaves resource ids at 0 and the color at 0, which as an ARGB value
                // is fully transparent.
                plan = null;
                statusTextRes = 0;
                detailTextRes = 0;
                statusColor = 0;
            }
            org.joda.time.base.AbstractDateTime dataReleaseTime;
            if (plan != null) {
                dataReleaseTime = plan.getReleaseTime();
                scheduleName = plan.getScheduleName();
            } else {
                scheduleName = null;
                dataReleaseTime = null;
            }
            if (dataReleaseTime != null) {
                // Joda's toString(pattern) keeps only the time of day, so a release at 14:05:09
                // shows as "14:05:09". A null release time leaves the string null.
                releaseTimeString = dataReleaseTime.toString("HH:mm:ss");
            }
        } else {
            scheduleName = null;
            statusTextRes = 0;
            detailTextRes = 0;
            statusColor = 0;
        }
        if ((3L & dirtyFlags) != 0L) {
            this.iconView.setImageResource(iconRes);
            // nameText receives the formatted release time, and timeText receives the schedule
            // name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, releaseTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, scheduleName);
            // A zero id names no resource, so the setText calls are skipped and the previous text
            // stays in place.
            if (statusTextRes != 0) this.statusText.setText(statusTextRes);
            if (detailTextRes != 0) this.detailText.setText(detailTextRes);
            this.detailText.setTextColor(statusColor);
            final ColorDrawable statusDrawable = new ColorDrawable(statusColor);
            int sdkInt = Build.VERSION.SDK_INT;
            // The divider is filled with the same status color that tints detailText.
            this.dividerView.setBackground(statusDrawable);
        }
        // 0x2 is set only by invalidateAll(), so the card listener is attached on the full rebind
        // and not on each setViewModel.
        if ((dirtyFlags & 2L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.cardView, this.moreClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces any pending 0x1. No data is lost, because 0x2 also satisfies
            // the mask 3 that reloads every value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        final ReleasePlanClickItem viewModel = this.viewModel;
        if (viewModel != null) {
            kotlin.jvm.functions.Function2<Integer, Plan, kotlin.Unit> viewModelOnClick = viewModel.onClick;
            // The callback receives the tapped view's id, here the card's, together with the
            // item's plan, which may itself be null.
            if (viewModelOnClick != null && view != null) {
                viewModelOnClick.invoke(view.getId(), viewModel.plan);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ReleasePlanClickItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
