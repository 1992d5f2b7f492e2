/*
 * Holds typed references to a screen built from item rows, switches, a tab bar, images and text
 * views. Each view is taken from the generated subclass through the constructor and kept as a
 * public final field; the dim view, eye image and caption text are passed in but not stored. The
 * bound DirectConnectTerminalViewModel sits in a protected field. setModel is abstract and left to
 * the subclass, while getModel only returns whatever that field holds at the time. Outside code
 * therefore reads the model through getModel and can only change it through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.terminal.directconnect.DirectConnectTerminalViewModel;

public abstract class ScreenSettingBinding extends ViewDataBinding {
  /**
   * Protected, so a subclass can store the model handed to setModel. It is null until something
   * assigns it, and getModel then returns null.
   */
  protected DirectConnectTerminalViewModel model;
  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView timeItem;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView sizeItem;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView typeItem;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView resolutionItem;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView extraItem;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView sizeText2;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView modeItem;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final com.hikvision.ralrato.widget.StaticSwitch enableSwitch;

  @NonNull
  public final com.hikvision.ralrato.widget.BottomTabBar tabBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView leftItem;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView rightItem;

  @NonNull
  public final com.hikvision.ralrato.widget.StaticSwitch autoSwitch;


  /**
   * Argument order must match the subclass call exactly. There are eight TwoTextItemView
   * parameters and many TextView parameters, so a swapped pair still compiles but binds the wrong
   * view.
   */
  public ScreenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.hikvision.ralrato.widget.TwoTextItemView timeItem,
      com.hikvision.ralrato.widget.TwoTextItemView sizeItem, TextView nameText,
      com.hikvision.ralrato.widget.TwoTextItemView typeItem,
      com.hikvision.ralrato.widget.TwoTextItemView resolutionItem,
      ConstraintLayout contentLayout, TextView durationText,
      View dimView, ImageView thumbImage, ImageView playImage, TextView statusText,
      TextView countText, TextView titleText, ImageView eyeImage, TextView subtitleText,
      com.hikvision.ralrato.widget.TwoTextItemView extraItem,
      TextView remarkText, TextView extraText, TextView rateText, TextView levelText,
      TextView sizeText2,
      com.hikvision.ralrato.widget.TwoTextItemView modeItem, TextView captionText,
      TextView addressText,
      com.hikvision.ralrato.widget.StaticSwitch enableSwitch,
      com.hikvision.ralrato.widget.BottomTabBar tabBar, TextView hintText,
      com.hikvision.ralrato.widget.TwoTextItemView leftItem,
      com.hikvision.ralrato.widget.TwoTextItemView rightItem,
      com.hikvision.ralrato.widget.StaticSwitch autoSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeItem = timeItem;
    this.sizeItem = sizeItem;
    this.nameText = nameText;
    this.typeItem = typeItem;
    this.resolutionItem = resolutionItem;
    this.contentLayout = contentLayout;
    this.durationText = durationText;
    this.thumbImage = thumbImage;
    this.playImage = playImage;
    this.statusText = statusText;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.extraItem = extraItem;
    this.remarkText = remarkText;
    this.extraText = extraText;
    this.rateText = rateText;
    this.levelText = levelText;
    this.sizeText2 = sizeText2;
    this.modeItem = modeItem;
    this.addressText = addressText;
    this.enableSwitch = enableSwitch;
    this.tabBar = tabBar;
    this.hintText = hintText;
    this.leftItem = leftItem;
    this.rightItem = rightItem;
    this.autoSwitch = autoSwitch;
  }

  /**
   * Left to the generated subclass, which decides how the model reaches the views; null is
   * allowed.
   */
  public abstract void setModel(@Nullable DirectConnectTerminalViewModel model);

  /**
   * Returns the protected field as it stands, so it reflects only what was last stored there and
   * may be null.
   */
  @Nullable
  public DirectConnectTerminalViewModel getModel() {
    return model;
  }
}
