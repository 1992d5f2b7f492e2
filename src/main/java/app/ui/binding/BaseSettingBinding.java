/*
 * Abstract binding for a release settings form: a name row with its EditText, type, time,
 * duration, repeat and end rows, and one divider above and one below. The constructor stores each
 * of these views once, and a ReleaseViewModel is bound through the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.program.release.ReleaseViewModel;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class BaseSettingBinding extends ViewDataBinding {
  public final View headerDivider;
  public final View footerDivider;
  public final TwoTextItemView nameItem;
  public final EditText nameEdit;
  public final TwoTextItemView typeItem;
  public final TwoTextItemView timeItem;
  public final TwoTextItemView durationItem;
  public final TwoTextItemView repeatItem;
  public final TwoTextItemView endItem;
  /**
   * titleBar is taken but not stored, so the title bar cannot be reached through this binding.
   */
  public BaseSettingBinding(Object bindingComponent, View root, int localFieldCount
      , View headerDivider
      , View footerDivider
      , TwoTextItemView nameItem
      , EditText nameEdit
      , TwoTextItemView typeItem
      , TwoTextItemView timeItem
      , TwoTextItemView durationItem
      , TwoTextItemView repeatItem
      , TwoTextItemView endItem
      , SimpleTitleBar titleBar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.nameItem = nameItem;
    this.nameEdit = nameEdit;
    this.typeItem = typeItem;
    this.timeItem = timeItem;
    this.durationItem = durationItem;
    this.repeatItem = repeatItem;
    this.endItem = endItem;
  }

  /**
   * Starts null, and nothing in this class assigns it. Writing it directly does not refresh any
   * view.
   */
  public ReleaseViewModel viewModel;
  public abstract void setViewModel(ReleaseViewModel viewModel);
}
