/*
 * Abstract binding for a layout that shows a NumberImageView beside a text label, both fixed at
 * construction. A ProgramItemModel is bound through the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.schedule.loop.selection.ProgramItemModel;
import com.hikvision.ralrato.widget.NumberImageView;

public abstract class BaseNumberBinding extends ViewDataBinding {
  public final NumberImageView numberImage;
  public final TextView label;
  public BaseNumberBinding(Object bindingComponent, View root, int localFieldCount
      , NumberImageView numberImage
      , TextView label
      ) {
    super(bindingComponent, root, localFieldCount);
    this.numberImage = numberImage;
    this.label = label;
  }

  /**
   * Starts null, and nothing in this class assigns it.
   */
  public ProgramItemModel viewModel;
  public abstract void setViewModel(ProgramItemModel viewModel);
}
