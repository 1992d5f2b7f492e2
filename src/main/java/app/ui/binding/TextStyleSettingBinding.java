/*
 * Binds a SimpleTextProgramSettingViewModel to a text-style editor. The edit box's size, typeface,
 * colour and background follow the model, alongside two icon segment controls for horizontal and
 * vertical alignment, a segment control for character style, two radio groups for colour ids, and
 * two seek bars with value labels. Model changes arrive through onFieldChange as dirty bits, and
 * executeBindings applies only the views behind the set bits. User input flows back two ways: the
 * callback objects built in the constructor call onIconSegmentClick, onItemClick and
 * onSegmentSelected, while the inverse listeners write seek bar, radio group and text changes
 * straight into the model.
 */
package app.ui.binding;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.IntRange;
import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.SimpleIconSegmentControl;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.warkiz.widget.IndicatorSeekBar;

import app.base.SeekBarBindings;
import app.filter.InputFilters;
import app.inject.services.SimpleTextProgramSettingViewModel;
import app.ui.listeners.IconSegmentListener;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.SegmentSelectListener;

public class TextStyleSettingBinding extends SimpleTextProgramSettingBinding implements IconSegmentListener.IconSegmentCallback, ItemClickListener.ItemClickCallback, SegmentSelectListener.SegmentSelectCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 26, the colour radio buttons and the confirm button, are found by id; slots
        // 0 to 11 are the remaining bound views, which mapBindings fills from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textColorWhite, 12);
        sViewsWithIds.put(R.id.textColorBlack, 13);
        sViewsWithIds.put(R.id.textColorBlue, 14);
        sViewsWithIds.put(R.id.textColorGreen, 15);
        sViewsWithIds.put(R.id.textColorYellow, 16);
        sViewsWithIds.put(R.id.textColorRed, 17);
        sViewsWithIds.put(R.id.textColorMore, 18);
        sViewsWithIds.put(R.id.backgroundColorWhite, 19);
        sViewsWithIds.put(R.id.backgroundColorBlack, 20);
        sViewsWithIds.put(R.id.backgroundColorBlue, 21);
        sViewsWithIds.put(R.id.backgroundColorGreen, 22);
        sViewsWithIds.put(R.id.backgroundColorYellow, 23);
        sViewsWithIds.put(R.id.backgroundColorRed, 24);
        sViewsWithIds.put(R.id.backgroundColorMore, 25);
        sViewsWithIds.put(R.id.confirm, 26);
    }
    
    public final FrameLayout rootLayout;
    public final TextView titleText;
    /**
     * These callbacks are built once in the constructor and installed by the first full pass; each
     * carries a source id that this class's callback methods receive.
     */
    public final SimpleIconSegmentControl.OnSegmentControlClickListener segmentCallback;
    public final View.OnClickListener clickCallback;
    public final SimpleIconSegmentControl.OnSegmentControlClickListener secondSegmentCallback;
    public final SegmentControl.OnSegmentControlClickListener segmentControlCallback;
    /**
     * Created lazily by the first full pass and kept, so later full passes reuse the same filter.
     */
    public InputCharFilter textFilter;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call then replaces this value with 0x100.
     */
    public long dirtyFlags = -1L;

    public TextStyleSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps all 27 slots in a single walk of the view tree.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    // The bound views are mapped once and handed to the super constructor.
    private TextStyleSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order; for
        // example, slot 10 is the first segment control and slot 1 is the input text.
        super(bindingComponent, view, 1, (SimpleIconSegmentControl) bindings[10], (SimpleIconSegmentControl) bindings[11],
                (RadioButton) bindings[20], (RadioButton) bindings[21], (RadioButton) bindings[22],
                (RadioButton) bindings[25], (RadioGroup) bindings[6], (RadioButton) bindings[24],
                (RadioButton) bindings[19], (RadioButton) bindings[23], (IndicatorSeekBar) bindings[7],
                (TextView) bindings[8], (Button) bindings[26], (RalratoSegmentControl) bindings[9],
                (AppCompatEditText) bindings[1], (RadioButton) bindings[13], (RadioButton) bindings[14],
                (RadioButton) bindings[15], (RadioButton) bindings[18], (RadioGroup) bindings[3],
                (RadioButton) bindings[17], (RadioButton) bindings[12], (RadioButton) bindings[16],
                (IndicatorSeekBar) bindings[5], (TextView) bindings[4]);
        // Clearing the tags removes the binding markers that the layout left on the bound views.
        this.firstSegment.setTag(null);
        this.secondSegment.setTag(null);
        this.modeGroup.setTag(null);
        this.seekBar.setTag(null);
        this.valueView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.segmentControl.setTag(null);
        this.inputText.setTag(null);
        this.unitGroup.setTag(null);
        this.secondSeekBar.setTag(null);
        this.secondValueView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids 3 and 4 select horizontal and vertical alignment in onIconSegmentClick. Ids 1
        // and 2 go to onItemClick and onSegmentSelected, which do not look at them.
        segmentCallback = new IconSegmentListener(this, 3);
        clickCallback = new ItemClickListener(this, 1);
        secondSegmentCallback = new IconSegmentListener(this, 4);
        segmentControlCallback = new SegmentSelectListener(this, 2);
        // Sets bit 0x100, so the first executeBindings() installs the listeners and pushes every value.
        invalidateAll();
    }


    @Override
    public void setViewModel(SimpleTextProgramSettingViewModel viewModel) {
        // Observes the new model in slot 0, the only local field, so that its property changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Also tells observers of this binding that its viewModel variable changed, then schedules
        // a pass with bit 0x1 set.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    /**
     * With a null model the click is dropped; source ids other than 3 and 4 are ignored.
     */
    public final void onIconSegmentClick(int sourceId, int index) {
        switch(sourceId) {
            case 3:
            {
                SimpleTextProgramSettingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setHorizontalAlignIndex(index);
                }
                break;
            }
            case 4:
            {
                SimpleTextProgramSettingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setVerticalAlignIndex(index);
                }
                break;
            }
        }
    }


    /**
     * Each property id gets its own bit, which executeBindings reads together with 0x1 and 0x100.
     * For example, opacity sets 0x40, which mask 0x141 turns into a new seek bar progress. Id 24
     * sets 0x10, which mask 0x111 uses to refresh the input text and the title text's visibility.
     */
    public final boolean onFieldChange(int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case BR.textSize:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case BR.backgroundColor:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case BR.characterStyleIndex:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 24:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case BR.textColor:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case BR.opacity:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
            case BR.opacityPercent:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock lets changes that arrive during this pass
        // queue a fresh pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SimpleTextProgramSettingViewModel viewModel = this.viewModel;
        String alphaText;
        int textColorId;
        int horizontalAlignIndex;
        int backgroundColor;
        int textSize;
        String textSizeText;
        int editTextSize;
        int backgroundAlpha;
        IntRange textSizeRange;
        int textColor;
        int characterStyleIndex;
        String text;
        boolean textNotEmpty;
        int verticalAlignIndex;
        int backgroundColorId;

        // 0x1ff covers every bit; when none is set, every value falls back to null or 0 and no
        // view is touched.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            if ((dirtyFlags & 0x111L) != 0L) {
                if (viewModel != null) {
                    text = viewModel.getText();
                } else {
                    text = null;
                }
                // A null text counts as not empty, so the title text stays visible; only an empty
                // string hides it.
                textNotEmpty = !(text != null ? text.isEmpty() : false);
            } else {
                text = null;
                textNotEmpty = false;
            }
            backgroundAlpha = (dirtyFlags & 0x141L) != 0L && viewModel != null ? viewModel.getBackgroundAlpha() : 0;
            // Example: a percent of 40 gives the label 40%, and a null model gives 0%.
            alphaText = (dirtyFlags & 0x181L) != 0L ? (viewModel != null ? viewModel.getBackgroundAlphaPercent() : 0) + "%" : null;
            // These values have no bit of their own. They refresh only on a new model (0x1) or a
            // full pass (0x100), not on a later property change.
            if ((dirtyFlags & 0x101L) != 0L && viewModel != null) {
                backgroundColorId = viewModel.getBackgroundColorId();
                textColorId = viewModel.getTextColorId();
                textSizeRange = viewModel.getTextSizeRange();
                verticalAlignIndex = viewModel.getVerticalAlignIndex();
                horizontalAlignIndex = viewModel.getHorizontalAlignIndex();
            } else {
                textSizeRange = null;
                horizontalAlignIndex = 0;
                textColorId = 0;
                verticalAlignIndex = 0;
                backgroundColorId = 0;
            }
            textColor = (dirtyFlags & 0x121L) != 0L && viewModel != null ? viewModel.getTextColor() : 0;
            characterStyleIndex = (dirtyFlags & 0x109L) != 0L && viewModel != null ? viewModel.getCharacterStyleIndex() : 0;
            if ((dirtyFlags & 0x103L) != 0L) {
                if (viewModel != null) {
                    textSize = viewModel.getTextSize();
                } else {
                    textSize = 0;
                }
                // Example: text size 120 becomes the label 120px and an edit box size of 120 / 10
                // + 10 = 22. Integer division makes 125 give 22 as well.
                textSizeText = textSize + "px";
                editTextSize = textSize / 10 + 10;
            } else {
                textSizeText = null;
                textSize = 0;
                editTextSize = 0;
            }
            backgroundColor = (dirtyFlags & 0x105L) != 0L && viewModel != null ? viewModel.getBackgroundColor() : 0;
        } else {
            textSizeRange = null;
            text = null;
            alphaText = null;
            textSizeText = null;
            backgroundColorId = 0;
            verticalAlignIndex = 0;
            backgroundAlpha = 0;
            textNotEmpty = false;
            characterStyleIndex = 0;
            horizontalAlignIndex = 0;
            textColorId = 0;
            editTextSize = 0;
            textSize = 0;
            backgroundColor = 0;
            textColor = 0;
        }
        // Runs only on the 0x100 pass started by invalidateAll(), since setViewModel never sets this bit.
        if ((dirtyFlags & 0x100L) != 0L) {
            // Listeners are attached only on the full pass, so later passes leave them in place.
            this.firstSegment.setOnSegmentControlClick(this.segmentCallback);
            this.secondSegment.setOnSegmentControlClick(this.secondSegmentCallback);
            // The inverse listener pushes the checked id back into the model's background colour
            // id; no plain check listener is set.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.modeGroup, (RadioGroup.OnCheckedChangeListener) null, this.groupCheckListener);
            SeekBarBindings.setOnSeekChanged(this.seekBar, this.seekBarListener);
            common.binding.BindingAdapters.setOnClick(this.titleText, this.clickCallback);
            this.segmentControl.setOnSegmentControlClickListener(this.segmentControlCallback);
            AppCompatEditText editText = this.inputText;
            InputCharFilter filter = this.textFilter;
            if (filter == null) {
                filter = new InputCharFilter();
                this.textFilter = filter;
            }
            common.binding.BindingAdapters.setInputFilter(editText, filter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, this.textListener);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.unitGroup, (RadioGroup.OnCheckedChangeListener) null, this.groupCheckListener2);
            SeekBarBindings.setOnSeekChanged(this.secondSeekBar, this.seekBarListener2);
        }
        // Radio groups are checked by view id, so the model holds button ids, not colours. The
        // text size range is set here, earlier in the pass than the text size progress, so on a
        // full pass the range is in place first.
        if ((dirtyFlags & 0x101L) != 0L) {
            this.firstSegment.setSelectedIndex(horizontalAlignIndex);
            this.secondSegment.setSelectedIndex(verticalAlignIndex);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.modeGroup, backgroundColorId);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.unitGroup, textColorId);
            SeekBarBindings.setRange(this.secondSeekBar, textSizeRange);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            SeekBarBindings.setProgress(this.seekBar, backgroundAlpha);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, alphaText);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            common.binding.BindingAdapters.setVisible(this.titleText, textNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, text);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            this.segmentControl.setSelectedIndex(characterStyleIndex);
            // The style index is passed straight to Typeface.defaultFromStyle, so segment 0 is
            // normal, 1 bold, 2 italic and 3 bold italic.
            this.inputText.setTypeface(Typeface.defaultFromStyle(characterStyleIndex));
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            // TextView.setTextSize with a plain number uses scaled pixels, so the edit box shows
            // 22sp for a model size of 120.
            this.inputText.setTextSize(editTextSize);
            SeekBarBindings.setProgress(this.secondSeekBar, textSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondValueView, textSizeText);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            View backgroundView = this.inputText;
            // Each time its bits are set, the background colour is applied to the edit box as a
            // new solid ColorDrawable.
            ColorDrawable drawable = new ColorDrawable(backgroundColor);
            int sdkInt = Build.VERSION.SDK_INT;
            backgroundView.setBackground(drawable);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            this.inputText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags with 0x100 loses nothing, since every mask in executeBindings
        // includes 0x100.
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                SimpleTextProgramSettingViewModel changedViewModel = (SimpleTextProgramSettingViewModel) object;
                return onFieldChange(fieldId);
        }
        return false;
    }

    /**
     * Inverse listeners copy user edits into the model; with no model bound, the edit stays only
     * in the view.
     */
    public androidx.databinding.InverseBindingListener groupCheckListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedId = modeGroup.getCheckedRadioButtonId();
            SimpleTextProgramSettingViewModel model = viewModel;
            if (model != null) {
                model.setBackgroundColorId(checkedId);
            }
        }
    };
    public androidx.databinding.InverseBindingListener seekBarListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBar.getProgress();
            SimpleTextProgramSettingViewModel model = viewModel;
            if (model != null) {
                model.setBackgroundAlpha(progress);
            }
        }
    };
    public androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Each text change sends the whole current string of the edit box to setText.
            String inputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputText);
            SimpleTextProgramSettingViewModel model = viewModel;
            if (model != null) {
                model.setText(inputTextValue);
            }
        }
    };
    public androidx.databinding.InverseBindingListener groupCheckListener2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedId = unitGroup.getCheckedRadioButtonId();
            SimpleTextProgramSettingViewModel model = viewModel;
            if (model != null) {
                model.setTextColorId(checkedId);
            }
        }
    };
    public androidx.databinding.InverseBindingListener seekBarListener2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Sends the seek bar's raw progress as the text size, the same number that
            // executeBindings shows with a px suffix.
            int progress = secondSeekBar.getProgress();
            SimpleTextProgramSettingViewModel model = viewModel;
            if (model != null) {
                model.setTextSize(progress);
            }
        }
    };

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Every click, whatever its source id, sets the model's text to an empty string, which is
        // the value that hides the title text in executeBindings.
        SimpleTextProgramSettingViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setText("");
        }
    }

    @Override
    public final void onSegmentSelected(int sourceId, int index) {
        // The selected index becomes the character style index, which executeBindings later uses
        // as the typeface style.
        SimpleTextProgramSettingViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setCharacterStyleIndex(index);
        }
    }

    /**
     * Only source and dest reach InputFilters.filterAll. start, end, dstart and dend are not
     * passed on.
     */
    public static class InputCharFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Under the InputFilter contract, a null result keeps the typed characters and any
            // other result replaces them.
            return InputFilters.filterAll(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SimpleTextProgramSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
