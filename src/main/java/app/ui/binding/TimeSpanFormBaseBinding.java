/*
 * Abstract binding for a time span form that keeps its title text view and an ApproveFilter model,
 * leaving setModel to the subclass; the shown subclass stores the model in mModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.ApproveFilter;

public abstract class TimeSpanFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  public ApproveFilter mModel;

  public TimeSpanFormBaseBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull TextView titleText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable ApproveFilter model);
}
