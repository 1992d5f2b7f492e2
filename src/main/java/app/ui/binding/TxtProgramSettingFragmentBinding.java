/*
 * Declares the abstract binding for the text program settings layout, bound to a
 * TxtProgramSettingViewModel. It keeps two radio groups, two seek bars, a segment control, a back
 * button, an info item, an icon and four text views. Callers create it through inflate and bind a
 * model with setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.TwoTextItemView;
import com.warkiz.widget.IndicatorSeekBar;

import app.inject.services.TxtProgramSettingViewModel;

/**
 * 文字设置
 */
public abstract class TxtProgramSettingFragmentBinding extends ViewDataBinding {


    /**
     * radioGroup is passed among the backgroundColor buttons, while radioGroup2 is passed among
     * the textColor buttons.
     */
    public final RadioGroup radioGroup;
    /**
     * seekBar follows the background colour buttons in the parameter list, and seekBar2 follows
     * the text colour buttons.
     */
    public final IndicatorSeekBar seekBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RalratoSegmentControl segmentControl;
    public final ImageButton backButton;
    public final TwoTextItemView infoItem;
    public final ImageView iconView;
    public final RadioGroup radioGroup2;
    public final IndicatorSeekBar seekBar2;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    public TxtProgramSettingViewModel viewModel;


    /**
     * Takes far more views than it keeps: the individual colour radio buttons, the confirm button,
     * the RecyclerView, the first TwoTextItemView and the ScrollView are not stored in any field.
     */
    public TxtProgramSettingFragmentBinding(Object bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       RadioButton backgroundColorBlack, RadioButton backgroundColorBlue, RadioButton backgroundColorGreen, RadioButton backgroundColorMore, RadioGroup radioGroup, RadioButton backgroundColorRed, RadioButton backgroundColorWhite, RadioButton backgroundColorYellow,
                                       IndicatorSeekBar seekBar, TextView titleText, Button confirm, TextView subtitleText,
                                       RecyclerView recyclerView, RalratoSegmentControl segmentControl, ImageButton backButton, TwoTextItemView firstItem, TwoTextItemView infoItem, ImageView iconView, ScrollView scrollView,
                                       RadioButton textColorBlack, RadioButton textColorBlue, RadioButton textColorGreen, RadioButton textColorMore, RadioGroup radioGroup2, RadioButton textColorRed, RadioButton textColorWhite, RadioButton textColorYellow,
                                       IndicatorSeekBar seekBar2, TextView valueText, TextView unitText) {
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.segmentControl = segmentControl;
        this.backButton = backButton;
        this.infoItem = infoItem;
        this.iconView = iconView;
        this.radioGroup2 = radioGroup2;
        this.seekBar2 = seekBar2;
        this.valueText = valueText;
        this.unitText = unitText;
    }


    /**
     * Inflates R.layout.txt_program_setting_fragment with the default component; the cast relies
     * on the library returning the binding registered for this layout.
     */
    public static TxtProgramSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TxtProgramSettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.txt_program_setting_fragment, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Abstract here, so a subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(TxtProgramSettingViewModel viewModel);
}
