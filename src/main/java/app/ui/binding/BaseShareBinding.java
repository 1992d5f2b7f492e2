/*
 * Abstract binding for a radio-button panel used by the program detail screen. It exposes a radio
 * group and its private choice, an icon, two frame containers and a property row. Its model is the
 * same ProgramDetailViewModel that ProgramDetailBinding passes to its included layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.program.detail.ProgramDetailViewModel;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class BaseShareBinding extends ViewDataBinding {
  public final RadioButton privateRadio;
  public final RadioGroup shareGroup;
  public final ImageView iconView;
  public final FrameLayout publicLayout;
  public final TwoTextItemView propertyItem;
  public final FrameLayout extraLayout;
  /**
   * Of the seven RadioButton arguments only privateRadio is stored. The other six are dropped and
   * cannot be reached through this binding.
   */
  public BaseShareBinding(Object bindingComponent, View root, int localFieldCount
      , RadioButton videoBackground
      , RadioButton videoDeleteSelect
      , RadioButton videoIcon
      , RadioButton privateRadio
      , RadioGroup shareGroup
      , RadioButton privateInfo
      , RadioButton videoLandscape
      , RadioButton videoPortrait
      , ImageView iconView
      , FrameLayout publicLayout
      , TwoTextItemView propertyItem
      , FrameLayout extraLayout
      ) {
    super(bindingComponent, root, localFieldCount);
    this.privateRadio = privateRadio;
    this.shareGroup = shareGroup;
    this.iconView = iconView;
    this.publicLayout = publicLayout;
    this.propertyItem = propertyItem;
    this.extraLayout = extraLayout;
  }

  /**
   * Starts null, and nothing in this class assigns it.
   */
  public ProgramDetailViewModel viewModel;
  public abstract void setViewModel(ProgramDetailViewModel viewModel);
}
