/*
 * Binds one row of a release-status list to a TerminalStatusItem, deriving a status message, icon,
 * text colour, progress and an action label from the terminal's release state. executeBindings
 * works in two tiers: bits 0x1 (item set or wholly changed) and 0x4 (full invalidation) refresh
 * every view, while bit 0x2, set when the item reports field id 105, refreshes only the status
 * text. A click on the action label calls the item's onClick with its terminal. Dirty bits live in
 * mDirtyFlags under the object's lock and are cleared at the start of each pass.
 */
package app.ui.binding;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.provider.release.task.TerminalStatusItem;
import app.ui.listeners.ItemClickListener;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.TaskReleaseState;
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TaskReleaseItemBinding extends ItemReleaseStateBinding
        implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View.OnClickListener clickListener;
    // values
    public long mDirtyFlags = -1L;


    public TaskReleaseItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all 5 views are found through their tags: slot 0 is the root layout and
        // slots 1 to 4 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TaskReleaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //noinspection objectCast
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (ProgressBar) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[1]);

        titleText.setTag(null);
        //noinspection objectCast
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        statusText.setTag(null);
        percentText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Attached to titleText only in a full-invalidation pass; the sourceId 1 is not read by
        // onItemClick.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable TerminalStatusItem vm) {
        updateRegistration(0, vm);
        this.viewModel = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeItemFlag(int fieldId) {
        // Any property other than a whole-object change or field 105 returns false, so no rebind
        // is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final TerminalStatusItem item = this.viewModel;
        // 0x7 covers all three bits; the status text below is refreshed for any of them.
        long result = dirtyFlags & 0x7L;
        int itemPosition;
        int progressColor;
        String itemNameText;
        boolean itemIsReleasing;
        int statusDrawable;
        boolean itemIsFailed;
        String actionModifyText;
        String statusMessageFlagString;
        if (result != 0L) {
            // The full per-row values are computed only for 0x1 or 0x4 and a non-null item; bit
            // 0x2 alone skips this block.
            if ((dirtyFlags & 0x5L) != 0L && item != null) {
                itemPosition = item.position;
                TaskReleaseState releaseResult = item.terminal.getReleaseResult();
                // Only SUCCESS and NOT_RELEASE hide the action label; RELEASING, CANCEL and FAILED
                // show it.
                itemIsFailed = !(releaseResult == TaskReleaseState.SUCCESS
                        || releaseResult == TaskReleaseState.NOT_RELEASE);
                TaskReleaseState colorReleaseResult = item.terminal.getReleaseResult();
                // getReleaseResult must not return null, since a Java switch on a null enum throws
                // NullPointerException; each case's number is passed unchanged to setTextColor.
                switch (colorReleaseResult) {
                    case RELEASING:
                        progressColor = -16745730;
                        break;
                    case NOT_RELEASE:
                        progressColor = -5000269;
                        break;
                    case CANCEL:
                    case FAILED:
                        progressColor = -380359;
                        break;
                    case SUCCESS:
                        progressColor = -16597233;
                        break;
                    // Reached only by a state outside the five listed. It throws, so the pass
                    // stops without binding a colour. The other two switches with this default
                    // behave the same way.
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                itemNameText = item.displayName;
                TaskReleaseState actionReleaseResult = item.terminal.getReleaseResult();
                // For RELEASING the visible label reads kCancel, and for FAILED or CANCEL
                // kReleaseAgain; SUCCESS gets an empty string but its label is hidden anyway.
                switch (actionReleaseResult) {
                    case RELEASING:
                    case NOT_RELEASE:
                        actionModifyText = item.application.getString(R.string.kCancel);
                        break;
                    case FAILED:
                    case CANCEL:
                        actionModifyText = item.application.getString(R.string.kReleaseAgain);
                        break;
                    default:
                        actionModifyText = "";
                        break;
                }
                // showProgress drives the progress bar's visibility, and position becomes its
                // progress value.
                itemIsReleasing = item.showProgress;
                TaskReleaseState drawableReleaseResult = item.terminal.getReleaseResult();
                switch (drawableReleaseResult) {
                    case RELEASING:
                        statusDrawable = R.drawable.common_state_waiting;
                        break;
                    case NOT_RELEASE:
                        statusDrawable = R.drawable.common_state_no;
                        break;
                    case FAILED:
                        statusDrawable = R.drawable.common_state_failure;
                        break;
                    case CANCEL:
                        statusDrawable = R.drawable.common_state_cancel;
                        break;
                    case SUCCESS:
                        statusDrawable = R.drawable.common_state_success;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                actionModifyText = null;
                progressColor = 0;
                itemPosition = 0;
                itemNameText = null;
                statusDrawable = 0;
                itemIsFailed = false;
                itemIsReleasing = false;
            }
            // Runs whenever any of the three bits is set, so a field-105 change alone still
            // rewrites the message. For RELEASING at position 40, kReleasingProgress is formatted
            // with 40.
            if (item != null) {
                TaskReleaseState itemTerminalReleaseResult = item.terminal.getReleaseResult();
                switch (itemTerminalReleaseResult) {
                    case RELEASING:
                        statusMessageFlagString = item.application.getString(R.string.kReleasingProgress,
                                Integer.valueOf(item.position));
                        break;
                    case CANCEL:
                        statusMessageFlagString = item.application.getString(R.string.kAlreadyCancelRelease);
                        break;
                    case NOT_RELEASE:
                        statusMessageFlagString = item.application.getString(R.string.kReleaseWaiting);
                        break;
                    case SUCCESS:
                        statusMessageFlagString = item.application.getString(R.string.kReleaseSuccess);
                        break;
                    case FAILED: {
                        // a known failure reason has its own message, anything else the generic one
                        String failedReason = item.terminal.getFailedReason();
                        Application itemApplication = item.application;
                        // A reason missing from STATUS_MESSAGES yields null here and falls back to
                        // kReleaseFail.
                        Integer failedMessage = TerminalStatusItem.STATUS_MESSAGES.get(failedReason);
                        statusMessageFlagString = itemApplication.getString(
                                failedMessage != null ? failedMessage.intValue() : R.string.kReleaseFail);
                        break;
                    }
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                statusMessageFlagString = null;
            }
        }
        else {
            statusMessageFlagString = null;
            actionModifyText = null;
            itemNameText = null;
            progressColor = 0;
            itemPosition = 0;
            statusDrawable = 0;
            itemIsFailed = false;
            itemIsReleasing = false;
        }
        // The click listener is set only on full invalidation, since it reads the item at click
        // time.
        if ((dirtyFlags & 0x4L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.titleText, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // In this block the action label's visibility and text, the progress bar, the status
            // colour and icon, and percentText are all set from the values computed for bits 0x1
            // and 0x4.
            common.binding.BindingAdapters.setVisible(this.titleText, itemIsFailed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, actionModifyText);
            common.binding.BindingAdapters.setVisible(this.progressBar, itemIsReleasing);
            this.progressBar.setProgress(itemPosition);
            this.statusText.setTextColor(progressColor);
            TextView statusTextView = this.statusText;
            // A zero id, as when the item is null, gives no drawable, and the existing compound
            // drawables are left as they are.
            Drawable drawable = statusDrawable != 0 ? statusTextView.getContext().getDrawable(statusDrawable) : null;
            if (drawable != null) {
                Drawable[] compoundDrawables = statusTextView.getCompoundDrawables();
                // The bounds must be set here because setCompoundDrawablesRelative uses each
                // drawable's current bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Only the start slot changes; the other three entries from getCompoundDrawables
                // are passed back as they were.
                statusTextView.setCompoundDrawablesRelative(drawable, compoundDrawables[1], compoundDrawables[2],
                        compoundDrawables[3]);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, itemNameText);
        }
        if (result != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusMessageFlagString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            TerminalStatusItem item = (TerminalStatusItem) object;
            
            return (onChangeItemFlag(fieldId));
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Does nothing when there is no item or the item has no onClick; the sourceId is not used.
        final TerminalStatusItem item = this.viewModel;
        boolean viewModelNotNull = item != null;

        if (viewModelNotNull) {
            Function1<SchedulePlanStateResult.Terminal, Unit> onClick = item.onClick;
            if (onClick != null) {
                onClick.invoke(item.terminal);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((TerminalStatusItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
