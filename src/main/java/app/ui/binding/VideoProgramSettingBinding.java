/*
 * Gives typed access to a settings form with a confirm button, two item rows, a switch and a
 * summary text, and inflates it through inflate. The play list RecyclerView reaches the
 * constructor but is not stored, so this binding gives no way to reach it. setModel, implemented
 * by the generated subclass, attaches the MediaSettingViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.inject.services.playback.MediaSettingViewModel;

import com.hikvision.focsign.mobile.R;

public abstract class VideoProgramSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView modeItem;

  @NonNull
  public final com.hikvision.ralrato.widget.TwoTextItemView intervalItem;

  @NonNull
  public final com.hikvision.ralrato.widget.StaticSwitch enableSwitch;

  @NonNull
  public final TextView summaryText;

  /**
   * Not written by any code in this class, so it stays null unless assigned elsewhere.
   */
  public MediaSettingViewModel model;


  public VideoProgramSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button confirmButton, com.hikvision.ralrato.widget.TwoTextItemView modeItem,
      com.hikvision.ralrato.widget.TwoTextItemView intervalItem, RecyclerView playList,
      com.hikvision.ralrato.widget.StaticSwitch enableSwitch, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.modeItem = modeItem;
    this.intervalItem = intervalItem;
    this.enableSwitch = enableSwitch;
    this.summaryText = summaryText;
  }

  @NonNull
  public static VideoProgramSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return (VideoProgramSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_program_setting_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setModel(@Nullable MediaSettingViewModel model);
}
