/*
 * Connects the timer bottom-sheet layout to an InsertTextViewModel in both directions. Model
 * property changes arrive through onFieldChange, which sets one bit per property in mDirtyFlags;
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. User edits flow back through InverseBindingListener fields for the two text fields, the
 * two radio groups and the two seek bars, and through numbered click and segment listeners that
 * call back into onItemClick and onSegmentSelected. Listeners and input filters are attached only
 * in a pass that carries bit 0x1000, which invalidateAll sets and the constructor triggers.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base.SeekBarBindings;
import app.filter.InputFilters;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.SegmentSelectListener;
import app.inject.bindings.InsertTextViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.IntRange;
import com.hikvision.ralrato.widget.ColorBoard;
import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.TwoTextItemView;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.warkiz.widget.IndicatorSeekBar;

public class TimerSheetBinding extends ColorBoardBinding implements
        SegmentSelectListener.SegmentSelectCallback,
        ItemClickListener.ItemClickCallback {

    /**
     * Null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 18 to 39 of the bindings array so mapBindings can find views that
     * carry an id but no binding expression; slots 0 to 17 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the private constructor reads for that view,
        // or the wrong view would be cast and passed to the superclass.
        sViewsWithIds.put(R.id.bottomSheetTimer, 18);
        sViewsWithIds.put(R.id.cancelPost, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.textColorWhite, 22);
        sViewsWithIds.put(R.id.textColorBlack, 23);
        sViewsWithIds.put(R.id.textColorBlue, 24);
        sViewsWithIds.put(R.id.textColorGreen, 25);
        sViewsWithIds.put(R.id.textColorYellow, 26);
        sViewsWithIds.put(R.id.textColorRed, 27);
        sViewsWithIds.put(R.id.textColorMore, 28);
        sViewsWithIds.put(R.id.backgroundColorWhite, 29);
        sViewsWithIds.put(R.id.backgroundColorBlack, 30);
        sViewsWithIds.put(R.id.backgroundColorBlue, 31);
        sViewsWithIds.put(R.id.backgroundColorGreen, 32);
        sViewsWithIds.put(R.id.backgroundColorYellow, 33);
        sViewsWithIds.put(R.id.backgroundColorRed, 34);
        sViewsWithIds.put(R.id.backgroundColorMore, 35);
        sViewsWithIds.put(R.id.selectTerminal, 36);
        sViewsWithIds.put(R.id.mask, 37);
        sViewsWithIds.put(R.id.bottomSheet, 38);
        sViewsWithIds.put(R.id.colorBoard, 39);
    }

    // views
    public final CoordinatorLayout mboundView0;
    /**
     * Shown only while the content is non-empty, and clears the content when clicked through
     * mCallback2.
     */
    public final TextView mboundView3;
    // listeners
    public final SegmentControl.OnSegmentControlClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback1;
    public final SegmentControl.OnSegmentControlClickListener mCallback3;
    public final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of inputEdit and writes it to the model's content; with no model
        // bound the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of model.content
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
            InsertTextViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setContent(callbackArg_0);
            }
        }
    };
    public InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Pushes the text of hexEdit into scheduleName, while the forward direction fills hexEdit
        // from getScheduleName when the planName bit fires.
        @Override
        public void onChange() {
            // Inverse of model.scheduleName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hexEdit);
            InsertTextViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setScheduleName(callbackArg_0);
            }
        }
    };
    public InverseBindingListener mRadioCheckedChangeCallback = new InverseBindingListener() {
        // Copies the checked id of modeGroup into backgroundColorId, the same value
        // executeBindings uses to check a button in modeGroup.
        @Override
        public void onChange() {
            int backgroundColorIdInt = modeGroup.getCheckedRadioButtonId();
            InsertTextViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setBackgroundColorId(backgroundColorIdInt);
            }
        }
    };
    public InverseBindingListener mRadioCheckedChangeCallback1 = new InverseBindingListener() {
        // Copies the checked id of alignGroup into textColorId; it is attached to alignGroup in
        // the 0x1000 block.
        @Override
        public void onChange() {
            int textColorIdInt = alignGroup.getCheckedRadioButtonId();
            InsertTextViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setTextColorId(textColorIdInt);
            }
        }
    };
    public InverseBindingListener mProgressChangeCallback = new InverseBindingListener() {
        // Writes brightnessSeekBar progress into the model's opacity, which the opacity bit sends
        // back to the same seek bar.
        @Override
        public void onChange() {
            int opacityInt = brightnessSeekBar.getProgress();
            InsertTextViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setOpacity(opacityInt);
            }
        }
    };
    /**
     * Copies the progress of speedSeekBar into the model's speed. The same value drives the text
     * size of inputEdit.
     */
    public InverseBindingListener mProgressChangeCallback1 = new InverseBindingListener() {
        // Attached to speedSeekBar in the 0x1000 block; a new speed raises the speed bit, which
        // refreshes speedText and the seek bar itself.
        @Override
        public void onChange() {
            int speedInt = speedSeekBar.getProgress();
            InsertTextViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSpeed(speedInt);
            }
        }
    };
    /**
     * May be null until setModel runs; every listener and callback checks it before calling into
     * it.
     */
    public InsertTextViewModel mModel;
    /**
     * Created lazily in executeBindings and then kept, so hexEdit is always handed the same filter
     * instance on later full passes.
     */
    public SecondaryInputFilter mModelSecondaryFilter;
    public PrimaryInputFilter mModelPrimaryFilter;
    // End Of Listeners
    public long mDirtyFlags = -1L;

    public TimerSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Lets mapBindings walk the view tree into a 40-slot array, filling slots from view tags
        // and from sViewsWithIds, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type for the superclass; the casts rely on the layout placing
     * exactly those view types at those slots.
     */
    private TimerSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RadioButton) bindings[30], (RadioButton) bindings[31],
                (RadioButton) bindings[32], (RadioButton) bindings[35], (RadioGroup) bindings[8],
                (RadioButton) bindings[34], (RadioButton) bindings[29], (RadioButton) bindings[33],
                (IndicatorSeekBar) bindings[9], (TextView) bindings[10], (FrameLayout) bindings[38],
                (View) bindings[18], (TextView) bindings[19], (ColorBoard) bindings[39],
                (FrameLayout) bindings[21], (TextView) bindings[17], (TextView) bindings[13], (View) bindings[37],
                (RalratoSegmentControl) bindings[11], (RalratoSegmentControl) bindings[4],
                (ImageButton) bindings[12], (ImageView) bindings[14], (TextView) bindings[1],
                (AppCompatEditText) bindings[2], (EditText) bindings[15], (TwoTextItemView) bindings[36],
                (TextView) bindings[16], (RadioButton) bindings[23], (RadioButton) bindings[24],
                (RadioButton) bindings[25], (RadioButton) bindings[28], (RadioGroup) bindings[5],
                (RadioButton) bindings[27], (RadioButton) bindings[22], (RadioButton) bindings[26],
                (IndicatorSeekBar) bindings[7], (TextView) bindings[6], (TextView) bindings[20]);
        // Clears the tags mapBindings used to locate bound views, so those tags are not left on
        // the views.
        this.modeGroup.setTag(null);
        this.brightnessSeekBar.setTag(null);
        this.brightnessValueText.setTag(null);
        this.labelText.setTag(null);
        this.colorValueText.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.alignControl.setTag(null);
        this.styleControl.setTag(null);
        this.closeButton.setTag(null);
        this.previewImage.setTag(null);
        this.resetText.setTag(null);
        this.inputEdit.setTag(null);
        this.hexEdit.setTag(null);
        this.hintText2.setTag(null);
        this.alignGroup.setTag(null);
        this.speedSeekBar.setTag(null);
        this.speedText.setTag(null);
        // Stores this binding on the root view under the data binding tag so the library can find
        // it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback4 = new SegmentSelectListener(this, 4);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback3 = new SegmentSelectListener(this, 3);
        mCallback2 = new ItemClickListener(this, 2);
        // Sets the full-refresh bit and schedules a rebind so the first pass attaches every
        // listener and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setters and executeBindings use, so a
        // concurrent update is not missed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(InsertTextViewModel Model) {
        // Registers the model as observed field 0, which is why onFieldChange treats localFieldId
        // 0 as a model change.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model, or a null one,
            // refreshes all model-driven views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id reports no change and causes no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModel(fieldId);
        }
        return false;
    }

    /**
     * Maps each changed model property to one dirty bit and returns true so the library schedules
     * a rebind; an unknown field id returns false and leaves the flags unchanged.
     */
    public final boolean onChangeModel(int fieldId) {
        // BR._all means the whole model changed, so it uses bit 0x1 like a model swap.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.speed) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.backgroundColor) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.content) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.textColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.speedRange) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.opacity) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.opacityPercent) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.fontSize) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.planName) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.endTime) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the locals below keep their defaults, so the views show 0, "0%", empty
        // text or the placeholder times.
        InsertTextViewModel model = mModel;
        int modelOpacity = 0;
        String modelOpacityPercent = null;
        int modelSpeedInt = 0;
        String modelSpeedJavaLangStringPx = null;
        int modelSpeedDiv10Plus10 = 0;
        int modelBackgroundColorId = 0;
        int modelTextColorId = 0;
        String modelContent = null;
        boolean contentNotEmpty = false;
        IntRange modelSpeedRange = null;
        String startTimeText = null;
        boolean startTimeIsEmpty = false;
        int modelTextColor = 0;
        String endTimeText = null;
        boolean endTimeIsEmpty = false;
        String modelScheduleName = null;
        String modelFontSizeText = null;
        int modelBackgroundColorValue = 0;

        // 0x1fff covers bits 0x1 through 0x1000; each mask below is the property bit plus 0x1
        // (model swap) plus 0x1000 (full refresh).
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1041L) != 0 && model != null) {
                modelOpacity = model.getOpacity();
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                // The percent comes from a separate opacityPercent property rather than from
                // opacity, and falls back to 0 when no model is bound, giving "0%".
                modelOpacityPercent = (model != null ? model.getOpacityPercent() : 0) + "%";
            }
            // Example: speed 140 gives "140px" and a text size of 140 / 10 + 10 = 24; integer
            // division makes speed 95 give 9 + 10 = 19.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (model != null) {
                    modelSpeedInt = model.getSpeed();
                }
                modelSpeedJavaLangStringPx = modelSpeedInt + "px";
                modelSpeedDiv10Plus10 = modelSpeedInt / 10 + 10;
            }
            // Both radio ids are read only on a model swap or full refresh; their setters raise no
            // dirty bit of their own here.
            if ((dirtyFlags & 0x1001L) != 0 && model != null) {
                modelBackgroundColorId = model.getBackgroundColorId();
                modelTextColorId = model.getTextColorId();
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (model != null) {
                    modelContent = model.getContent();
                }
                // contentNotEmpty decides whether mboundView3 is shown.
                contentNotEmpty = !(modelContent != null ? modelContent.isEmpty() : false);
            }
            if ((dirtyFlags & 0x1021L) != 0 && model != null) {
                modelSpeedRange = model.getSpeedRange();
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                // A missing model or missing start time yields a null text, which later picks the
                // placeholder string.
                org.joda.time.base.AbstractDateTime startTime = model != null ? model.getStartTime() : null;
                startTimeText = startTime != null ? startTime.toString("yyyy-MM-dd HH:mm") : null;
                startTimeIsEmpty = startTimeText == null;
                // This only marks the local copy of the flags with the branch taken and is not
                // tested again.
                dirtyFlags |= startTimeIsEmpty ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x1011L) != 0 && model != null) {
                modelTextColor = model.getTextColor();
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                // Formats the end time the same way as the start time, for example a time of 9:05
                // on a given day becomes "yyyy-MM-dd 09:05" in that pattern.
                org.joda.time.base.AbstractDateTime endTime = model != null ? model.getEndTime() : null;
                endTimeText = endTime != null ? endTime.toString("yyyy-MM-dd HH:mm") : null;
                endTimeIsEmpty = endTimeText == null;
                dirtyFlags |= endTimeIsEmpty ? 0x4000L : 0x2000L;
            }
            // The planName bit 0x200 refreshes the schedule name shown in hexEdit.
            if ((dirtyFlags & 0x1201L) != 0 && model != null) {
                modelScheduleName = model.getScheduleName();
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                // A null model shows "0" as the font size.
                modelFontSizeText = String.valueOf(model != null ? model.getFontSize() : 0);
            }
            if ((dirtyFlags & 0x1005L) != 0 && model != null) {
                // Changes to either backgroundColor (0x4) or a model swap re-read the displayed
                // background color.
                modelBackgroundColorValue = model.getDisplayedBackgroundColor();
            }
        }

        // a missing time falls back to its placeholder text
        String endTimeLabel = null;
        // Placeholder strings are read from the label views' own resources, so they follow the
        // current locale.
        if ((dirtyFlags & 0x1801L) != 0) {
            endTimeLabel = endTimeIsEmpty ? labelText.getResources().getString(R.string.kStopTime) : endTimeText;
        }
        String startTimeLabel = null;
        if ((dirtyFlags & 0x1401L) != 0) {
            startTimeLabel = startTimeIsEmpty ? hintText2.getResources().getString(R.string.kStartTime) : startTimeText;
        }

        // Checking a button in a group fires its changed listener, which pushes the same id back
        // into the model.
        if ((dirtyFlags & 0x1001L) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.modeGroup, modelBackgroundColorId);
            RadioGroupBindingAdapter.setCheckedButton(this.alignGroup, modelTextColorId);
        }
        // Runs on a full refresh only, so listeners are attached once per invalidateAll rather
        // than on every property change.
        if ((dirtyFlags & 0x1000L) != 0) {
            // listener invocations
            RadioGroupBindingAdapter.setListeners(this.modeGroup, null, this.mRadioCheckedChangeCallback);
            SeekBarBindings.setOnSeekChanged(this.brightnessSeekBar, this.mProgressChangeCallback);
            common.binding.BindingAdapters.setOnClick(this.mboundView3, this.mCallback2);
            this.alignControl.setOnSegmentControlClickListener(this.mCallback4);
            this.styleControl.setOnSegmentControlClickListener(this.mCallback3);
            common.binding.BindingAdapters.setOnClick(this.closeButton, this.mCallback5);
            common.binding.BindingAdapters.setOnClick(this.previewImage, this.mCallback6);
            common.binding.BindingAdapters.setOnClick(this.resetText, this.mCallback1);
            // Filters are reused once created, so repeated full passes do not allocate new ones.
            if (mModelPrimaryFilter == null) {
                mModelPrimaryFilter = new PrimaryInputFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.inputEdit, mModelPrimaryFilter);
            // Only the after-change hook is set, so every text change in inputEdit runs the
            // inverse listener for content.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.mboundView2androidTextAttrChanged);
            if (mModelSecondaryFilter == null) {
                mModelSecondaryFilter = new SecondaryInputFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.hexEdit, mModelSecondaryFilter);
            TextViewBindingAdapter.setTextWatcher(this.hexEdit, null, null, null, this.mboundView4androidTextAttrChanged);
            RadioGroupBindingAdapter.setListeners(this.alignGroup, null, this.mRadioCheckedChangeCallback1);
            SeekBarBindings.setOnSeekChanged(this.speedSeekBar, this.mProgressChangeCallback1);
        }
        // A progress set here reaches the model again through mProgressChangeCallback only if
        // SeekBarBindings reports it.
        if ((dirtyFlags & 0x1041L) != 0) {
            SeekBarBindings.setProgress(this.brightnessSeekBar, modelOpacity);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            TextViewBindingAdapter.setText(this.brightnessValueText, modelOpacityPercent);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, endTimeLabel);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.colorValueText, modelFontSizeText);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which
        // keeps an edit echoed back from the model from resetting the cursor.
        if ((dirtyFlags & 0x1009L) != 0) {
            common.binding.BindingAdapters.setVisible(this.mboundView3, contentNotEmpty);
            TextViewBindingAdapter.setText(this.inputEdit, modelContent);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // Text size follows the speed value, for example speed 0 gives size 10.
            this.inputEdit.setTextSize(modelSpeedDiv10Plus10);
            SeekBarBindings.setProgress(this.speedSeekBar, modelSpeedInt);
            TextViewBindingAdapter.setText(this.speedText, modelSpeedJavaLangStringPx);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // A new drawable is built each time the background color or model changes, replacing
            // the edit field's previous background.
            ColorDrawable background = new ColorDrawable(modelBackgroundColorValue);
            int sdkInt = Build.VERSION.SDK_INT;
            this.inputEdit.setBackground(background);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.inputEdit.setTextColor(modelTextColor);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.hexEdit, modelScheduleName);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.hintText2, startTimeLabel);
        }
        // The range is applied after the progress set earlier in this pass; a progress outside the
        // new range is left to SeekBarBindings to handle.
        if ((dirtyFlags & 0x1021L) != 0) {
            SeekBarBindings.setRange(this.speedSeekBar, modelSpeedRange);
        }
    }

    // Listener Stub Implementations
    public static class PrimaryInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.filterAll(source, dest);
        }
    }

    /**
     * Applies InputFilters.limitBytes64Special to hexEdit, passing only the new text and the
     * existing content.
     */
    public static class SecondaryInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytes64Special(source, dest);
        }
    }

    // callbacks
    @Override
    public final void onSegmentSelected(int sourceId, int clickedIndex) {
        // Reads mModel once so both branches act on the same model even if setModel runs
        // meanwhile.
        InsertTextViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;

        // Id 3 is wired to styleControl and id 4 to alignControl; any other id does nothing.
        switch (sourceId) {
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setPositionIndex(clickedIndex);
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setDirectionIndex(clickedIndex);
                }
                break;
            }
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Reads mModel once and ignores the clicked view; the id alone picks the action.
        InsertTextViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;

        // Ids: 1 is resetText, 2 is mboundView3, 5 is closeButton and 6 is previewImage; unknown
        // ids are ignored.
        switch (sourceId) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.submitInsertText();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Clearing content raises the content bit, which hides mboundView3 and empties
                    // inputEdit on the next pass.
                    model.setContent("");
                }
                break;
            }
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.decreaseFontSize();
                }
                break;
            }
            case 6: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.increaseFontSize();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x1000 is in every mask, so the next pass refreshes
            // every view and reattaches listeners.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, and a value that is not an
        // InsertTextViewModel fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((InsertTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
