/*
 * Holds the views of the simple text program setting layout: two icon segment controls, two radio
 * groups, two seek bars each paired by name with a value text, a segment control and an edit text.
 * A subclass binds a SimpleTextProgramSettingViewModel to them through setViewModel. inflate
 * creates the whole binding from simple_text_program_setting_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.inject.services.SimpleTextProgramSettingViewModel;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.SimpleIconSegmentControl;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class SimpleTextProgramSettingBinding extends ViewDataBinding {

    public final SimpleIconSegmentControl firstSegment;
    public final SimpleIconSegmentControl secondSegment;
    public final RadioGroup modeGroup;
    public final IndicatorSeekBar seekBar;
    public final TextView valueView;
    public final RalratoSegmentControl segmentControl;
    public final AppCompatEditText inputText;
    public final RadioGroup unitGroup;
    public final IndicatorSeekBar secondSeekBar;
    public final TextView secondValueView;

    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    public SimpleTextProgramSettingViewModel viewModel;

    /**
     * Receives every view of the layout but keeps only ten as fields. None of the individual radio
     * buttons and not the amPmHint button is stored here.
     */
    public SimpleTextProgramSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleIconSegmentControl firstSegment, SimpleIconSegmentControl secondSegment, RadioButton fontSize0, RadioButton fontSize1, RadioButton fontSize2, RadioButton rbFontSizeMax, RadioGroup modeGroup, RadioButton scrollDown, RadioButton scrollUp, RadioButton static_, IndicatorSeekBar seekBar, TextView valueView, Button amPmHint, RalratoSegmentControl segmentControl, AppCompatEditText inputText, RadioButton hourUnit, RadioButton minuteUnit, RadioButton secondUnit, RadioButton btnUnitNone, RadioGroup unitGroup, RadioButton intervalHour, RadioButton intervalMinute, RadioButton intervalTwoMinutes, IndicatorSeekBar secondSeekBar, TextView secondValueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSegment = firstSegment;
        this.secondSegment = secondSegment;
        this.modeGroup = modeGroup;
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.segmentControl = segmentControl;
        this.inputText = inputText;
        this.unitGroup = unitGroup;
        this.secondSeekBar = secondSeekBar;
        this.secondValueView = secondValueView;
    }

    public abstract void setViewModel(SimpleTextProgramSettingViewModel viewModel);

    /**
     * The cast assumes simple_text_program_setting_fragment inflates into this binding type; any
     * other mapping throws ClassCastException.
     */
    public static SimpleTextProgramSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SimpleTextProgramSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simple_text_program_setting_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
