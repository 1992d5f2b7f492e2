/*
 * Gives typed access to one row of a multi-select release plan list and inflates that row's
 * layout. inflate creates the views and the concrete binding in one call. setModel, implemented by
 * the generated subclass, then attaches the SelectablePlanItem whose values the row shows. The
 * check mask view and the cover card frame reach the constructor but are not kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.provider.release.task.SelectablePlanItem;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.CenterCheckBox;

public abstract class ReleasePlanMultiBinding extends ViewDataBinding {
  @NonNull
  public final CenterCheckBox selectCheckBox;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText2;

  @NonNull
  public final View divider;

  public SelectablePlanItem model;


  /**
   * Argument order must follow the generated subclass's call, because the four TextView parameters
   * would accept each other's views without a compile error.
   */
  public ReleasePlanMultiBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CenterCheckBox selectCheckBox, View checkMask, ImageView coverImage,
      CardView coverFrame, TextView nameText, TextView dateText, TextView timeText,
      TextView statusText2, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText2 = statusText2;
    this.divider = divider;
  }

  @NonNull
  public static ReleasePlanMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, and with attachToRoot true the new row is
    // added to root. The cast throws ClassCastException if the binding made for this layout is of
    // another type.
    return (ReleasePlanMultiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_release_plan_multi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setModel(@Nullable SelectablePlanItem model);
}
