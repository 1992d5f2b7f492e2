/*
 * Binds one row of a schedule list to a ScheduleCheckableItem. The row shows a check box, the
 * name, the play time, the approval status and its colour, the play mode and the share state. The
 * check box is two-way: the model's checked value is pushed into the box, and checkListener writes
 * the user's toggles back with setChecked. setViewModel, onCheckChange and invalidateAll record
 * changes as bits in mDirtyFlags, and executeBindings turns those bits into view updates.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.injection.schedule.ScheduleCheckableItem;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.ScheduleType;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule;
import com.hikvision.ralrato.widget.CenterCheckBox;

public class ScheduleItemBinding2 extends ScheduleMultiBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the divider, which has no bound expression, to slot 8 of the nine slots that mapBindings
   * fills.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Inverse listener for the check box: it reads isChecked() and stores it in the model. It is
   * installed only on a full rebind, and with a null model the value is dropped.
   */
  public androidx.databinding.InverseBindingListener checkListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      final boolean value = ScheduleItemBinding2.this.selectBox.isChecked();
      final ScheduleCheckableItem viewModel = ScheduleItemBinding2.this.viewModel;
      if (viewModel != null) {
        viewModel.setChecked(value);
      }
    }
  };
  /**
   * Bits: 0x1 model replaced or changed as a whole, 0x2 checked changed, 0x4 full rebind. The
   * all-ones start is replaced by invalidateAll() in the constructor.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  public final FrameLayout layout0;
  static {
    sViewsWithIds.put(R.id.divider, 8);
  }

  public ScheduleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // sIncludes is null because the row has no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  // Receives the views found in the layout so they can be handed to the base binding first.
  private ScheduleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 is the check box, 8 the divider, 2 to 5 and 7 the text views and 1 the status
    // indicator. Slot 0 is the row root, kept below as layout0.
    super(bindingComponent, root, 1
        , (CenterCheckBox) bindings[6]
        , (View) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (View) bindings[1]
        );
    this.selectBox.setTag(null);
    this.layout0 = (FrameLayout) bindings[0];
    this.layout0.setTag(null);
    this.timeText.setTag(null);
    this.nameText.setTag(null);
    this.statusText.setTag(null);
    this.typeText.setTag(null);
    this.shareText.setTag(null);
    this.statusIndicator.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(ScheduleCheckableItem viewModel) {
    // Observes the model as local field 0. Its notifications come back through onFieldChange to
    // onCheckChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Only BR._all and BR.checked mark work. Any other property of the item returns false, so a
   * change to it alone does not refresh the row.
   */
  public final boolean onCheckChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    if (fieldId == BR.checked) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a change during this pass schedules a
    // new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ScheduleCheckableItem viewModel = this.viewModel;
    boolean checked;
    String approveText;
    int approveColor;
    String playMode;
    String name;
    String time;
    String share;
    // The labelled block lets the item branch break out with its strings set, while every other
    // path falls through and nulls them. Example: only checked changed (0x2), so itemDirty is 0
    // and the strings become null, but the 0x5 test below skips the text views and they keep their
    // old text.
    bind: {
      if ((dirtyFlags & 0x7L) != 0L) {
        // A null model shows the box unchecked.
        checked = viewModel != null ? viewModel.checked : false;
        // 0x5 is model replaced or full rebind. Only then are the schedule's texts and colour
        // rebuilt.
        long itemDirty = dirtyFlags & 0x5L;
        if (itemDirty != 0L) {
          PlaySchedule schedule;
          if (viewModel != null) {
            // approveStateText maps the approval state to a string resource id. approveStateColor
            // maps it to a colour int, which is used for both the text and the indicator.
            approveText = viewModel.application.getString(common.binding.BindingAdapters.approveStateText(viewModel.schedule.getApproveState()));
            approveColor = common.binding.BindingAdapters.approveStateColor(viewModel.schedule.getApproveState());
            ScheduleType scheduleType = viewModel.schedule.getScheduleType();
            // Each listed ScheduleType has its own string. Any other value throws
            // NoWhenBranchMatchedException, and a null type throws NullPointerException from the
            // switch.
            switch (scheduleType) {
              case DAILY:
                playMode = viewModel.application.getString(R.string.kPlayByDay);
                break;
              case WEEKLY:
                playMode = viewModel.application.getString(R.string.kPlayByWeek);
                break;
              case LOOP:
                playMode = viewModel.application.getString(R.string.kLoopPlay);
                break;
              case SELF_DEFINE:
                playMode = viewModel.application.getString(R.string.kPlayByCustom);
                break;
              case DEFAULT:
                playMode = viewModel.application.getString(R.string.kPlayByDefault);
                break;
              default:
                throw new kotlin.NoWhenBranchMatchedException();
            }
            schedule = viewModel.schedule;
            name = viewModel.getName();
          } else {
            // With no model the texts are null and the colour is 0, which is fully transparent in
            // ARGB.
            name = null;
            playMode = null;
            schedule = null;
            approveText = null;
            approveColor = 0;
          }
          org.joda.time.base.AbstractDateTime modeTime;
          ShareProperty shareProperty;
          if (schedule != null) {
            shareProperty = schedule.getShareProperty();
            modeTime = schedule.getModeTime();
          } else {
            shareProperty = null;
            modeTime = null;
          }
          boolean isPublic = shareProperty == ShareProperty.PUBLIC;
          if (itemDirty != 0L) {
            dirtyFlags |= isPublic ? 0x10L : 0x8L;
          }
          // 24-hour Joda pattern, for example 14:05:09. With no mode time the text is null, which
          // clears the view.
          time = modeTime != null ? modeTime.toString("HH:mm:ss") : null;
          // Only PUBLIC reads as shared. PRIVATE, any other value, or no schedule at all reads as
          // private.
          share = shareText.getResources().getString(isPublic ? R.string.kShared : R.string.kPrivate);
          break bind;
        }
        name = null;
      } else {
        name = null;
        checked = false;
      }
      share = null;
      playMode = null;
      approveText = null;
      time = null;
      approveColor = 0;
    }
    if ((dirtyFlags & 0x7L) != 0L) {
      // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs, so a
      // rebind that carries back the value checkListener just stored leaves the box alone.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, checked);
    }
    if ((dirtyFlags & 0x4L) != 0L) {
      // Attached only on a full rebind (0x4). The null argument means no plain
      // OnCheckedChangeListener is kept.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectBox, null, checkListener);
    }
    if ((dirtyFlags & 0x5L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, approveText);
      // The same colour tints the status text and, below, fills the indicator's background.
      this.statusText.setTextColor(approveColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, playMode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, share);
      View indicator = this.statusIndicator;
      ColorDrawable drawable = new ColorDrawable(approveColor);
      int sdkInt = Build.VERSION.SDK_INT;
      indicator.setBackground(drawable);
    }
  }

  /**
   * Only this binding's flags count, because the row has no included layouts.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every mask tested in executeBindings() includes 0x4, so a full rebind follows.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the model, is observed. Other ids return false.
    if (localFieldId != 0) {
      return false;
    }
    ScheduleCheckableItem viewModel = (ScheduleCheckableItem) object;
    return onCheckChange(fieldId);
  }

    /**
     * Returns true only for BR.viewModel. A value of another type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ScheduleCheckableItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
