/*
 * Abstract binding for the schedule day content layout that exposes its drag frame, three floating
 * action buttons and scroll view; inflate creates the concrete binding from the layout resource
 * with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.DragFrameLayout;
import com.hikvision.ralrato.widget.LockableNestedScrollView;

public abstract class ScheduleDayContentBinding extends ViewDataBinding {

  @NonNull
  public final DragFrameLayout dragFrameLayout;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabEmpty;

  @NonNull
  public final LockableNestedScrollView scrollView;

  public ScheduleDayContentBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull DragFrameLayout dragFrameLayout,
      @NonNull FloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabEmpty,
      @NonNull FloatingActionButton fabExtra,
      @NonNull LinearLayout scrollableLinear,
      @NonNull LockableNestedScrollView scrollView
      ) {
    // No field keeps the scrollableLinear argument; only the five views below are stored.
    super(bindingComponent, root, localFieldCount);
    this.dragFrameLayout = dragFrameLayout;
    this.fabAdd = fabAdd;
    this.fabEmpty = fabEmpty;
    this.fabExtra = fabExtra;
    this.scrollView = scrollView;
  }
  @NonNull
  public final FloatingActionButton fabExtra;

  @NonNull
  public static ScheduleDayContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the schedule_day_content_fragment layout and returns the binding
    // the data-binding library built for it; the cast relies on that layout being bound to a
    // subclass of this type, and with attachToRoot true the inflated view is added to root.
    return (ScheduleDayContentBinding) inflateInternal(inflater, R.layout.schedule_day_content_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
