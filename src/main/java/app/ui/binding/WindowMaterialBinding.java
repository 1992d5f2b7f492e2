/*
 * Binds a text program settings form to a TxtProgramSettingViewModel in both directions. Views are
 * located once through mapBindings and handed to the superclass, whose fields this class then
 * drives. setViewModel and model property notifications set bits in mDirtyFlags. executeBindings
 * takes and clears those bits, reads only the model values the set bits call for, and pushes them
 * into seek bars, radio groups, the segment control and texts. User input flows back through four
 * inverse listeners and three click or segment callbacks that call model setters and do nothing
 * while no model is set. View listeners are attached only in a pass that follows invalidateAll,
 * which the constructor calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.SeekBarBindings;
import app.base.TextItemViewBindings;
import app.popup.TimeRange2;
import app.ui.listeners.ItemClickListener.ItemClickCallback;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.SegmentSelectListener.SegmentSelectCallback;
import app.ui.listeners.SegmentSelectListener;
import app.inject.services.TxtProgramSettingViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Also acts as the callback target for the segment and click listeners it creates, so their events
 * arrive in onSegmentSelected and onItemClick carrying the ids given at construction.
 */
public class WindowMaterialBinding extends TxtProgramSettingFragmentBinding implements SegmentSelectCallback, ItemClickCallback {
  /**
   * Null, so mapBindings is told there are no included layouts to bind.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 12 to 30 of the bindings array. Slots 0 to 11 hold the root and the
   * views whose tags the constructor clears.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView2, 12);
    sViewsWithIds.put(R.id.windowMaterial, 13);
    sViewsWithIds.put(R.id.materialList, 14);
    sViewsWithIds.put(R.id.playMode, 15);
    sViewsWithIds.put(R.id.textColorWhite, 16);
    sViewsWithIds.put(R.id.textColorBlack, 17);
    sViewsWithIds.put(R.id.textColorBlue, 18);
    sViewsWithIds.put(R.id.textColorGreen, 19);
    sViewsWithIds.put(R.id.textColorYellow, 20);
    sViewsWithIds.put(R.id.textColorRed, 21);
    sViewsWithIds.put(R.id.textColorMore, 22);
    sViewsWithIds.put(R.id.backgroundColorWhite, 23);
    sViewsWithIds.put(R.id.backgroundColorBlack, 24);
    sViewsWithIds.put(R.id.backgroundColorBlue, 25);
    sViewsWithIds.put(R.id.backgroundColorGreen, 26);
    sViewsWithIds.put(R.id.backgroundColorYellow, 27);
    sViewsWithIds.put(R.id.backgroundColorRed, 28);
    sViewsWithIds.put(R.id.backgroundColorMore, 29);
    sViewsWithIds.put(R.id.confirm, 30);
  }
  /**
   * Slot 0 of the bindings array, the root view itself; kept here because the superclass call
   * takes no parameter for it.
   */
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * Created with id 1 and installed on segmentControl only in a pass that has the 0x40 bit set.
   */
  @NonNull
  public final com.sevenheaven.segmentcontrol.SegmentControl.OnSegmentControlClickListener segmentListener;

  /**
   * Id 2: onItemClick turns a click with this id into decreaseScrollSpeed on the model. Installed
   * on backButton.
   */
  @NonNull
  public final android.view.View.OnClickListener decreaseClickListener;

  /**
   * Id 3: onItemClick turns it into increaseScrollSpeed. Installed on iconView.
   */
  @NonNull
  public final android.view.View.OnClickListener confirmClickListener;
  /**
   * Pending work bits: 0x1 whole model, 0x2 property id 96, 0x4 fontSize, 0x8 textSize, 0x10
   * opacity, 0x20 opacityPercent, 0x40 full refresh with listener setup. Guarded by
   * synchronized(this). It starts with all bits set, but the constructor's invalidateAll replaces
   * that with 0x40.
   */
  public long mDirtyFlags = -1L;

  /**
   * Takes an already inflated root. mapBindings walks it and fills a 31-slot array, one slot per
   * view it locates.
   */
  public WindowMaterialBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private WindowMaterialBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The superclass parameter order decides which slot becomes which field, so these indices must
    // stay in step with sViewsWithIds and the layout's tags.
    super(bindingComponent, root, 1, (android.widget.RadioButton) bindings[24],
        (android.widget.RadioButton) bindings[25],
        (android.widget.RadioButton) bindings[26],
        (android.widget.RadioButton) bindings[29],
        (android.widget.RadioGroup) bindings[9],
        (android.widget.RadioButton) bindings[28],
        (android.widget.RadioButton) bindings[23],
        (android.widget.RadioButton) bindings[27],
        (com.warkiz.widget.IndicatorSeekBar) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.Button) bindings[30],
        (android.widget.TextView) bindings[4],
        (androidx.recyclerview.widget.RecyclerView) bindings[14],
        (com.hikvision.ralrato.widget.RalratoSegmentControl) bindings[2],
        (android.widget.ImageButton) bindings[3],
        (com.hikvision.ralrato.widget.TwoTextItemView) bindings[15],
        (com.hikvision.ralrato.widget.TwoTextItemView) bindings[1],
        (android.widget.ImageView) bindings[5],
        (android.widget.ScrollView) bindings[12],
        (android.widget.RadioButton) bindings[17],
        (android.widget.RadioButton) bindings[18],
        (android.widget.RadioButton) bindings[19],
        (android.widget.RadioButton) bindings[22],
        (android.widget.RadioGroup) bindings[8],
        (android.widget.RadioButton) bindings[21],
        (android.widget.RadioButton) bindings[16],
        (android.widget.RadioButton) bindings[20],
        (com.warkiz.widget.IndicatorSeekBar) bindings[7],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[13]
    );
    // mapBindings needed these tags only to place the views in slots; clearing them frees each
    // view's own tag.
    this.radioGroup.setTag(null);
    this.seekBar.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.segmentControl.setTag(null);
    this.backButton.setTag(null);
    this.infoItem.setTag(null);
    this.iconView.setTag(null);
    this.radioGroup2.setTag(null);
    this.seekBar2.setTag(null);
    this.valueText.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The ids 1, 2 and 3 given here are the ones the callbacks below switch on, so changing one
    // means changing its matching case.
    this.segmentListener = new SegmentSelectListener(this, 1);
    this.decreaseClickListener = new ItemClickListener(this, 2);
    this.confirmClickListener = new ItemClickListener(this, 3);
    // Sets only the 0x40 bit, so the first pass attaches all listeners and computes every value.
    // Without this call no listener would be attached, because setViewModel sets only 0x1.
    invalidateAll();
  }

  /**
   * Registers this binding at local field 0 as observer of the new model, replacing any earlier
   * registration, so the model's property notifications reach onFieldChange.
   */
  @Override
  public void setViewModel(@Nullable final TxtProgramSettingViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is in every value mask, so a new model refreshes every bound view. The listeners
      // are not reattached, because that needs 0x40.
      this.mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its viewModel variable changed.
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings instead of running it now, so several changes can share one pass.
    super.requestRebind();
  }

  /**
   * Local field 0 is the only observed object, so any other id returns false. The base class
   * schedules a rebind only when this returns true.
   */
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0: {
        TxtProgramSettingViewModel changedViewModel = (TxtProgramSettingViewModel) object;
        return onModelFieldChange(fieldId);
      }
    }
    return false;
  }

  // Marks the dirty flag that belongs to the changed view model property.
  public final boolean onModelFieldChange(int fieldId) {
    // Each branch sets one bit and returns true; a property id with no branch returns false and
    // causes no rebind. Example: a fontSize notification sets 0x4, which executeBindings uses to
    // refresh the scroll speed text.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 96) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.fontSize) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.textSize) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.opacity) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.opacityPercent) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads the model only for values whose masks match the snapshot, then writes the views in
   * separate blocks keyed by the same masks.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags together under the lock. A property change that lands during this
    // pass therefore sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults remain when the model or a nested value is null, so the views still get a
    // value: numbers show as "0%", "0s", "0px" or "0", and a null range goes to setRange.
    java.lang.String viewModelBackgroundAlphaPercentContributePx = null;
    TimeRange2 viewModelPlayDuration = null;
    int viewModelScrollDirectionIndex = 0;
    int viewModelTextColorMore = 0;
    int viewModelBackgroundAlpha = 0;
    com.hikvision.ralrato.obj.dto.IntRange viewModelTextSizeRange = null;
    java.lang.String viewModelPlayDurationToSecondsContributePss = null;
    int viewModelBackgroundAlphaPercent = 0;
    int viewModelTextSize = 0;
    java.lang.String viewModelTextSizeContributePx = null;
    java.lang.String viewModelScrollSpeedContributeStr = null;
    int viewModelScrollSpeed = 0;
    int viewModelPlayDurationToSeconds = 0;
    int viewModelBackgroundColor = 0;

    TxtProgramSettingViewModel viewModel = this.viewModel;

    // 0x7f covers all seven bits, so values are read only when something is dirty.
    if (((dirtyFlags & 0x7fL) != 0)) {


        // 0x51 is 0x40, 0x10 and 0x1 together, so the alpha seek bar updates on a full refresh, a
        // new model or an opacity notification.
        if (((dirtyFlags & 0x51L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backgroundAlpha
                    viewModelBackgroundAlpha = viewModel.getBackgroundAlpha();
                }
        }
        // 0x61 adds the opacityPercent bit; with a percent of 35 the subtitle text becomes "35%".
        if (((dirtyFlags & 0x61L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backgroundAlphaPercent
                    viewModelBackgroundAlphaPercent = viewModel.getBackgroundAlphaPercent();
                }


                // read (viewModel.backgroundAlphaPercent) + ("%")
                viewModelBackgroundAlphaPercentContributePx = viewModelBackgroundAlphaPercent + "%";
        }
        // 0x41 holds no single property bit, so colours, text size range and scroll direction are
        // reread only on a new model, a BR._all notification or invalidateAll.
        if (((dirtyFlags & 0x41L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                    // read viewModel.textColorMore
                    viewModelTextColorMore = viewModel.getTextColorMore();
                    // read viewModel.textSizeRange
                    viewModelTextSizeRange = viewModel.getTextSizeRange();
                    // read viewModel.scrollDirectionIndex
                    viewModelScrollDirectionIndex = viewModel.getScrollDirectionIndex();
                }
        }
        // 0x43 pairs with property id 96. If playDuration is null, toSeconds is skipped and the
        // item shows "0s"; if toSeconds returns 90, it shows "90s".
        if (((dirtyFlags & 0x43L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.playDuration
                    viewModelPlayDuration = viewModel.getPlayDuration();
                }


                if (viewModelPlayDuration != null) {
                    // read viewModel.playDuration.toSeconds()
                    viewModelPlayDurationToSeconds = viewModelPlayDuration.toSeconds();
                }


                // read String.valueOf(viewModel.playDuration.toSeconds()) + ("s")
                viewModelPlayDurationToSecondsContributePss = java.lang.String.valueOf(viewModelPlayDurationToSeconds) + "s";
        }
        // 0x49 follows textSize; a size of 24 sets seekBar2's progress to 24 and valueText to
        // "24px".
        if (((dirtyFlags & 0x49L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.textSize
                    viewModelTextSize = viewModel.getTextSize();
                }


                // read (viewModel.textSize) + ("px")
                viewModelTextSizeContributePx = viewModelTextSize
                    + "px";
        }
        // 0x45 follows the fontSize bit but reads scrollSpeed; a speed of 3 becomes the string "3"
        // for titleText.
        if (((dirtyFlags & 0x45L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.scrollSpeed
                    viewModelScrollSpeed = viewModel.getScrollSpeed();
                }


                // read String.valueOf(viewModel.scrollSpeed)
                viewModelScrollSpeedContributeStr = java.lang.String.valueOf(viewModelScrollSpeed);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x41L) != 0) {

        // The model's colour values are RadioButton ids, the same ids the radio group listeners
        // write back, so a stored id checks that button again.
        RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelBackgroundColor);
        this.segmentControl.setSelectedIndex(viewModelScrollDirectionIndex);
        RadioGroupBindingAdapter.setCheckedButton(this.radioGroup2, viewModelTextColorMore);
        // seekBar2's range is set in this block, ahead of its progress in the 0x49 block, so a
        // full pass applies the range first.
        SeekBarBindings.setRange(this.seekBar2, viewModelTextSizeRange);
    }
    // Only invalidateAll sets 0x40, so listeners are attached once per full refresh and not on
    // each model change.
    if ((dirtyFlags & 0x40L) != 0) {

        RadioGroupBindingAdapter.setListeners(this.radioGroup, null, this.radioGroupListener);
        SeekBarBindings.setOnSeekChanged(this.seekBar, this.seekBarListener);
        this.segmentControl.setOnSegmentControlClickListener(this.segmentListener);
        common.binding.BindingAdapters.setOnClick(this.backButton, this.decreaseClickListener);
        common.binding.BindingAdapters.setOnClick(this.iconView, this.confirmClickListener);
        RadioGroupBindingAdapter.setListeners(this.radioGroup2, null, this.radioGroup2Listener);
        SeekBarBindings.setOnSeekChanged(this.seekBar2, this.seekBar2Listener);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        SeekBarBindings.setProgress(this.seekBar, viewModelBackgroundAlpha);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        TextViewBindingAdapter.setText(this.subtitleText, viewModelBackgroundAlphaPercentContributePx);
    }
    if ((dirtyFlags & 0x45L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, viewModelScrollSpeedContributeStr);
    }
    // infoItem is a TwoTextItemView, so its text goes through TextItemViewBindings and not the
    // TextView adapter.
    if ((dirtyFlags & 0x43L) != 0) {

        TextItemViewBindings.setText(this.infoItem, viewModelPlayDurationToSecondsContributePss);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        SeekBarBindings.setProgress(this.seekBar2, viewModelTextSize);
        TextViewBindingAdapter.setText(this.valueText, viewModelTextSizeContributePx);
    }
  }

  /**
   * True while any bit is set, including bits set after a pass has started.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Replaces the flags instead of adding to them, since 0x40 alone already makes every mask match.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * Ignores id and uses only index; with a null model the selection is dropped and nothing
   * changes.
   */
  @Override
  public final void onSegmentSelected(int id, int index) {
    // viewModel
    TxtProgramSettingViewModel viewModel1 = viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull0 = false;



    viewModelJavaLangObjectNull0 = (viewModel1) != (null);
    if (viewModelJavaLangObjectNull0) {



        viewModel1.setScrollDirectionIndex(index);
    }
  }
  @Override
  public final void onItemClick(int id, View view) {
    // Cases 2 and 3 match the ids given to the two ItemClickListener instances; any other id does
    // nothing.
    switch(id) {
      case 2: {
        TxtProgramSettingViewModel viewModelPtr0 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull0 = false;




        viewModelJavaLangObjectNull0 = (viewModelPtr0) != (null);
        if (viewModelJavaLangObjectNull0) {



            viewModelPtr0.decreaseScrollSpeed();
        }
        break;
      }
      // Id 3 comes from confirmClickListener on iconView and raises the scroll speed.
      case 3: {
        TxtProgramSettingViewModel viewModelPtr0 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull0 = false;




        viewModelJavaLangObjectNull0 = (viewModelPtr0) != (null);
        if (viewModelJavaLangObjectNull0) {



            viewModelPtr0.increaseScrollSpeed();
        }
        break;
      }
    }
  }
  /**
   * Field initializers like this run right after the superclass constructor returns and before the
   * constructor body, so the listener exists when the first pass attaches it. It copies the seek
   * bar's progress into backgroundAlpha.
   */
  @NonNull
  public InverseBindingListener seekBarListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // read seekBar.getProgress()
      int seekBarGetProgress1 = seekBar.getProgress();
      TxtProgramSettingViewModel viewModelPtr0 = viewModel;

      // viewModel != null
      boolean viewModelJavaLangObjectNull0 = false;



      viewModelJavaLangObjectNull0 = (viewModelPtr0) != (null);
      if (viewModelJavaLangObjectNull0) {



          viewModelPtr0.setBackgroundAlpha(seekBarGetProgress1);
      }
    }
  };
  /**
   * Copies the checked button id of radioGroup to the model through setBackgroundColor. The id
   * is -1 when nothing is checked.
   */
  @NonNull
  public InverseBindingListener radioGroupListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // read radioGroup.getCheckedRadioButtonId()
      int checkedId = radioGroup.getCheckedRadioButtonId();
      TxtProgramSettingViewModel viewModelPtr0 = viewModel;

      // viewModel != null
      boolean viewModelJavaLangObjectNull0 = false;



      viewModelJavaLangObjectNull0 = (viewModelPtr0) != (null);
      if (viewModelJavaLangObjectNull0) {



          viewModelPtr0.setBackgroundColor(checkedId);
      }
    }
  };
  /**
   * Writes seekBar2's progress through setTextSize; if the model then notifies textSize, valueText
   * follows, for example as "24px".
   */
  @NonNull
  public InverseBindingListener seekBar2Listener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // read seekBar2.getProgress()
      int seekBar2GetProgress11 = seekBar2.getProgress();
      TxtProgramSettingViewModel viewModelPtr0 = viewModel;

      // viewModel != null
      boolean viewModelJavaLangObjectNull0 = false;



      viewModelJavaLangObjectNull0 = (viewModelPtr0) != (null);
      if (viewModelJavaLangObjectNull0) {



          viewModelPtr0.setTextSize(seekBar2GetProgress11);
      }
    }
  };
  /**
   * Copies radioGroup2's checked id, -1 when none is checked, into setTextColorMore; the 0x41
   * block later checks the button with that id again.
   */
  @NonNull
  public InverseBindingListener radioGroup2Listener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // read radioGroup2.getCheckedRadioButtonId()
      int checkedId = radioGroup2.getCheckedRadioButtonId();
      TxtProgramSettingViewModel viewModelPtr0 = viewModel;

      // viewModel != null
      boolean viewModelJavaLangObjectNull0 = false;



      viewModelJavaLangObjectNull0 = (viewModelPtr0) != (null);
      if (viewModelJavaLangObjectNull0) {



          viewModelPtr0.setTextColorMore(checkedId);
      }
    }
  };

    /**
     * Handles only BR.viewModel, and any other id returns false. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((TxtProgramSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
