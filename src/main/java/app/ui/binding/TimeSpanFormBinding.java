/*
 * Two-way binds an ApproveFilter to a form of five checked labels, a time span picker and two
 * clickable texts. executeBindings pushes the filter's five flags and two dates into the views
 * whenever the model is dirty, and on the first full pass also attaches the click listeners and
 * the inverse listeners. Each inverse listener reads its view and writes the value back into
 * mModel; if the filter then reports a whole-object change, onModelChanged marks it dirty for
 * another push. Clicks on the two texts reach onItemClick, which resets the filter or reports its
 * date range.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.CheckedLabelBindings;
import app.base.ValueChangeAdapter;
import app.base.ValueSelectAdapter;
import app.main.ApproveFilter;
import app.ui.listeners.ItemClickListener;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.ralrato.widget.CheckedLabel;
import com.hikvision.ralrato.widget.TimeSpanPicker;

public class TimeSpanFormBinding extends TimeSpanFormBaseBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Null because no view is looked up by id alone; every non-root slot is filled from binding
   * tags.
   */
  @Nullable
  public static final SparseIntArray viewIdsByKey = null;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final CheckedLabel allDayLabel;
  @NonNull
  public final CheckedLabel repeatLabel;
  @NonNull
  public final CheckedLabel weekLabel;
  @NonNull
  public final CheckedLabel monthLabel;
  @NonNull
  public final CheckedLabel yearLabel;
  @NonNull
  public final TimeSpanPicker timeSpanPicker;
  @NonNull
  public final TextView titleText3;
  public final View.OnClickListener clickListenerToday;
  public final View.OnClickListener clickListenerSave;

  /**
   * Bits: 0x1 model changed, 0x2 full rebind; starts at -1 so hasPendingBindings is true until the
   * first pass.
   */
  public long dirtyFlags = -1;

  public TimeSpanFormBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Nine slots: 0 the root layout, 1 to 5 the checked labels, 6 the picker, 7 titleText3 and 8
    // titleText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdsByKey));
  }

  private TimeSpanFormBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    // One observed local field, slot 0, for the ApproveFilter model.
    super(bindingComponent, root, 1
        , (TextView) bindings[8]
    );
    this.titleText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.allDayLabel = (CheckedLabel) bindings[1];
    this.allDayLabel.setTag(null);
    this.repeatLabel = (CheckedLabel) bindings[2];
    this.repeatLabel.setTag(null);
    this.weekLabel = (CheckedLabel) bindings[3];
    this.weekLabel.setTag(null);
    this.monthLabel = (CheckedLabel) bindings[4];
    this.monthLabel.setTag(null);
    this.yearLabel = (CheckedLabel) bindings[5];
    this.yearLabel.setTag(null);
    this.timeSpanPicker = (TimeSpanPicker) bindings[6];
    this.timeSpanPicker.setTag(null);
    this.titleText3 = (TextView) bindings[7];
    this.titleText3.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Created before invalidateAll; id 1 belongs to titleText3 and id 2 to titleText, matching the
    // cases in onItemClick.
    clickListenerToday = new ItemClickListener(this, 1);
    clickListenerSave = new ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setModel(@Nullable ApproveFilter model) {
    // Registers the model in slot 0 so its change reports reach onModelChanged through
    // onFieldChange.
    updateRegistration(0, model);
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public final boolean onModelChanged(int fieldId) {
    // 0 means all properties changed
    switch (fieldId) {
      // Any report other than BR._all is ignored, so a single-property notification from the
      // filter does not rebind.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged(fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean modelPublicOnly = false;
    boolean modelApproved = false;
    boolean modelPrivateOnly = false;
    boolean modelNotPass = false;
    boolean modelNotApprove = false;
    ApproveFilter model = this.mModel;
    org.joda.time.DateTime modelToDate = null;
    org.joda.time.DateTime modelFromDate = null;

    // Model values are read only when a change or full rebind is pending and a model is set; with
    // a null model the labels are set unchecked and both times set to null below.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
        // read model.fromDate
        modelFromDate = model.getFromDate();
        // read model.publicOnly
        modelPublicOnly = model.getPublicOnly();
        // read model.notApprove
        modelNotApprove = model.getNotApprove();
        // read model.privateOnly
        modelPrivateOnly = model.getPrivateOnly();
        // read model.toDate
        modelToDate = model.getToDate();
        // read model.approved
        modelApproved = model.getApproved();
        // read model.notPass
        modelNotPass = model.getNotPass();
    }
    // Listeners are attached only on a full rebind (0x2). The inverse listener fields are
    // initialised before the constructor body runs, so they are set by the time this block first
    // executes.
    if ((dirtyFlags & 0x2L) != 0) {
        common.binding.BindingAdapters.setOnClick(this.titleText, this.clickListenerSave);
        CheckedLabelBindings.setOnCheckedChanged(this.allDayLabel, null, this.onAllDayChange);
        CheckedLabelBindings.setOnCheckedChanged(this.repeatLabel, null, this.onRepeatChange);
        CheckedLabelBindings.setOnCheckedChanged(this.weekLabel, null, this.onWeekChange);
        CheckedLabelBindings.setOnCheckedChanged(this.monthLabel, null, this.onMonthChange);
        CheckedLabelBindings.setOnCheckedChanged(this.yearLabel, null, this.onYearChange);
        TimeSpanPicker endPicker = this.timeSpanPicker;
        InverseBindingListener endTimeListener = this.onEndTimeChange;
        // A null inverse listener removes the picker's end-time listener instead of wrapping null.
        if (endTimeListener == null) {
          endPicker.setOnEndTimeChangedListener(null);
        } else {
          // End time is wrapped in ValueSelectAdapter, while start time below is wrapped in
          // ValueChangeAdapter.
          endPicker.setOnEndTimeChangedListener(new ValueSelectAdapter(null, endTimeListener));
        }
        TimeSpanPicker startPicker = this.timeSpanPicker;
        InverseBindingListener startTimeListener = this.onStartTimeChange;
        if (startTimeListener == null) {
          startPicker.setOnStartTimeChangedListener(null);
        } else {
          startPicker.setOnStartTimeChangedListener(new ValueChangeAdapter(null, startTimeListener));
        }
        common.binding.BindingAdapters.setOnClick(this.titleText3, this.clickListenerToday);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Label-to-property pairs: allDayLabel approved, repeatLabel notPass, weekLabel
        // notApprove, monthLabel publicOnly, yearLabel privateOnly; the inverse listeners below
        // use the same pairs.
        CheckedLabelBindings.setChecked(this.allDayLabel, modelApproved);
        CheckedLabelBindings.setChecked(this.repeatLabel, modelNotPass);
        CheckedLabelBindings.setChecked(this.weekLabel, modelNotApprove);
        CheckedLabelBindings.setChecked(this.monthLabel, modelPublicOnly);
        CheckedLabelBindings.setChecked(this.yearLabel, modelPrivateOnly);
        this.timeSpanPicker.setEndTime(modelToDate);
        this.timeSpanPicker.setStartTime(modelFromDate);
    }
  }
  // Inverse bindings: write the view's current value back to the model
  public InverseBindingListener onAllDayChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the label's checked state at the moment of the callback; with no model set the value
      // is dropped.
      final boolean approved = allDayLabel.isChecked();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setApproved(approved);
      }
    }
  };
  public InverseBindingListener onRepeatChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      final boolean notPass = repeatLabel.isChecked();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setNotPass(notPass);
      }
    }
  };
  public InverseBindingListener onWeekChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      final boolean notApprove = weekLabel.isChecked();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setNotApprove(notApprove);
      }
    }
  };
  public InverseBindingListener onMonthChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      final boolean publicOnly = monthLabel.isChecked();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setPublicOnly(publicOnly);
      }
    }
  };
  public InverseBindingListener onYearChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      final boolean privateOnly = yearLabel.isChecked();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setPrivateOnly(privateOnly);
      }
    }
  };
  public InverseBindingListener onEndTimeChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Copies the picker's end time into toDate; the start-time listener below does the same for
      // fromDate.
      final org.joda.time.DateTime modelToDate = timeSpanPicker.getEndTime();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setToDate(modelToDate);
      }
    }
  };
  public InverseBindingListener onStartTimeChange = new InverseBindingListener() {
    @Override
    public void onChange() {
      final org.joda.time.DateTime modelFromDate = timeSpanPicker.getStartTime();
      final ApproveFilter model1 = mModel;
      if(model1 != null) {
        model1.setFromDate(modelFromDate);
      }
    }
  };
  @Override
  public final void onItemClick(int sourceId, View view)  {
    switch(sourceId) {
      case 1: {

        // Id 1 comes from titleText3 and resets the filter; nothing happens when no model is set.
        final ApproveFilter model = mModel;
        final boolean _nullable = (model != null);
        if(_nullable) {
          model.reset();
        }
        break;
      }
      case 2: {

        final ApproveFilter model = mModel;
        final boolean _nullable = (model != null);
        if(_nullable) {
          // Id 2 comes from titleText and passes the filter's current fromDate and toDate, as last
          // written by the inverse listeners, to onDateRangeChanged.
          model.onDateRangeChanged(model.getFromDate(), model.getToDate());
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is set under BR.viewModel, the same id setModel notifies; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setModel((ApproveFilter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
