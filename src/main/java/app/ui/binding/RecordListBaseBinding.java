/*
 * Base binding for a record list screen whose constructor accepts the add button, count text,
 * multi-operate text, list and title bar but passes only the binding component, root and local
 * field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.ralrato.widget.SimpleTitleBar;

public abstract class RecordListBaseBinding extends ViewDataBinding {

  public RecordListBaseBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull ImageView addButton,
      @NonNull TextView countText,
      @NonNull TextView multiOperate,
      @NonNull RecyclerView recyclerView,
      @NonNull SimpleTitleBar titleBar
      ) {
    super(bindingComponent, root, localFieldCount);
  }
}
