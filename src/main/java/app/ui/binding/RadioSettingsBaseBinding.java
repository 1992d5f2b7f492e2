/*
 * Keeps part of a radio-button settings layout for data binding. Of the fourteen views the
 * constructor receives, it stores seven and drops the direct, center, fill, min, normal and
 * stretch radio buttons and the title bar. Subclasses implement setViewModel.
 */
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

public abstract class RadioSettingsBaseBinding extends ViewDataBinding {
  /**
   * Not assigned anywhere in this class.
   */
  public PagePropertyViewModel viewModel;

  public final RadioButton max;

  public final RadioGroup radioGroup;

  public final ImageView iconView;

  public final FrameLayout panel;

  public final TwoTextItemView infoItem;

  public final FrameLayout containerLayout;

  public final Button confirmButton;

  /**
   * Seven parameters are RadioButtons, so a call that swaps two of them still compiles. Only the
   * one in the max position is kept.
   */
  public RadioSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton direct, RadioButton center, RadioButton fill, RadioButton max,
      RadioGroup radioGroup, RadioButton min, RadioButton normal, RadioButton stretch,
      ImageView iconView, FrameLayout panel, TwoTextItemView infoItem, FrameLayout containerLayout,
      Button confirmButton, SimpleTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.max = max;
    this.radioGroup = radioGroup;
    this.iconView = iconView;
    this.panel = panel;
    this.infoItem = infoItem;
    this.containerLayout = containerLayout;
    this.confirmButton = confirmButton;
  }

  public abstract void setViewModel(PagePropertyViewModel viewModel);
}
