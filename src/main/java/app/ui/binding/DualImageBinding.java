/*
 * Keeps the left and right ImageView of a two-image layout as public final fields, taking them
 * from the generated subclass through the constructor; nothing here observes data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;


  public DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView leftImage, ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
