/*
 * Holds typed references to the views of a colour and text editing layout, so callers can reach
 * them without looking views up. A generated subclass passes every view of the layout to the
 * constructor, which keeps only some of them as public final fields. The radio buttons, palette
 * frame, colour board, preview frame and several plain views are accepted but not stored. The
 * InsertTextViewModel goes in through the abstract setModel, and the subclass decides how the
 * model reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inject.bindings.InsertTextViewModel;

public abstract class ColorBoardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioGroup modeGroup;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightnessValueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView colorValueText;

  @NonNull
  public final com.hikvision.ralrato.widget.RalratoSegmentControl alignControl;

  @NonNull
  public final com.hikvision.ralrato.widget.RalratoSegmentControl styleControl;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText inputEdit;

  @NonNull
  public final EditText hexEdit;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView sizeItem2;

  @NonNull
  public final TextView hintText2;

  @NonNull
  public final android.widget.RadioGroup alignGroup;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar speedSeekBar;

  @NonNull
  public final TextView speedText;

  /**
   * Public and not final, and nothing in this class writes it, so it stays null until other code
   * assigns it.
   */
  public InsertTextViewModel model;


  /**
   * Parameter order must match the call in the generated subclass exactly. Many parameters share a
   * type, so a swapped pair would still compile but wire the wrong view to a field.
   */
  public ColorBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RadioButton bindableTypeScroll,
      android.widget.RadioButton bindableTypeZoom, android.widget.RadioButton bindableTypeFlash,
      android.widget.RadioButton bindableTypeStatic, android.widget.RadioGroup modeGroup,
      android.widget.RadioButton bindableColorGreen, android.widget.RadioButton bindableColorBlue,
      android.widget.RadioButton bindableColorRed,
      com.warkiz.widget.IndicatorSeekBar brightnessSeekBar, TextView brightnessValueText,
      android.widget.FrameLayout paletteLayout, View colorView, TextView resetText,
      com.hikvision.ralrato.widget.ColorBoard colorBoard, FrameLayout previewLayout,
      TextView labelText,
      TextView colorValueText, View dimView,
      com.hikvision.ralrato.widget.RalratoSegmentControl alignControl,
      com.hikvision.ralrato.widget.RalratoSegmentControl styleControl,
      android.widget.ImageButton closeButton, ImageView previewImage, TextView resetText2,
      androidx.appcompat.widget.AppCompatEditText inputEdit, EditText hexEdit,
      com.hikvision.ralrato.widget.TwoTextItemView sizeItem2, TextView hintText2,
      android.widget.RadioButton bindableAlignCenter, android.widget.RadioButton bindableAlignLeft,
      android.widget.RadioButton bindableAlignRight,
      android.widget.RadioButton bindableAlignFull, android.widget.RadioGroup alignGroup,
      android.widget.RadioButton bindableSpeedLow, android.widget.RadioButton bindableSpeedMedium,
      android.widget.RadioButton bindableSpeedHigh,
      com.warkiz.widget.IndicatorSeekBar speedSeekBar, TextView speedText,
      TextView speedHintText) {
    // Passes the number of observable local fields on to ViewDataBinding, which sizes its observer
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.modeGroup = modeGroup;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessValueText = brightnessValueText;
    this.labelText = labelText;
    this.colorValueText = colorValueText;
    this.alignControl = alignControl;
    this.styleControl = styleControl;
    this.closeButton = closeButton;
    this.previewImage = previewImage;
    // The resetText field receives the resetText2 parameter and the parameter named resetText is
    // dropped, so code reading this field gets the second reset view.
    this.resetText = resetText2;
    this.inputEdit = inputEdit;
    this.hexEdit = hexEdit;
    this.sizeItem2 = sizeItem2;
    this.hintText2 = hintText2;
    this.alignGroup = alignGroup;
    this.speedSeekBar = speedSeekBar;
    this.speedText = speedText;
  }

  /**
   * Implemented by the generated subclass; the annotation allows a null model.
   */
  public abstract void setModel(@Nullable InsertTextViewModel model);
}
