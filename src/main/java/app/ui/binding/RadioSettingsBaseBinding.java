package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

import app.program.edit.PagePropertyViewModel;

/**
 * Base for page property radio settings. The radio buttons direct, center, fill, min, normal and
 * stretch, and titleBar, are accepted but not stored. Of the radio buttons, only max and the group
 * are kept.
 */
public abstract class RadioSettingsBaseBinding extends ViewDataBinding {
  public PagePropertyViewModel viewModel;

  public final RadioButton max;

  public final RadioGroup radioGroup;

  public final ImageView infoIcon;

  public final FrameLayout infoItem2;

  public final TwoTextItemView infoItem3;

  public final FrameLayout infoLayoutLt;

  public final Button confirmButton;

  /**
   * The arguments are positional and seven of them are RadioButtons, so a swapped pair still
   * compiles.
   */
  public RadioSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton direct, RadioButton center, RadioButton fill, RadioButton max,
      RadioGroup radioGroup, RadioButton min, RadioButton normal, RadioButton stretch,
      ImageView infoIcon, FrameLayout infoItem2, TwoTextItemView infoItem3, FrameLayout infoLayoutLt,
      Button confirmButton, SimpleTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.max = max;
    this.radioGroup = radioGroup;
    this.infoIcon = infoIcon;
    this.infoItem2 = infoItem2;
    this.infoItem3 = infoItem3;
    this.infoLayoutLt = infoLayoutLt;
    this.confirmButton = confirmButton;
  }

  public abstract void setViewModel(PagePropertyViewModel viewModel);
}
