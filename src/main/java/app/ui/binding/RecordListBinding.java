/*
 * Concrete binding for the record list layout that carries no variables: it maps the layout's
 * views, registers itself on the root and keeps only a dirty flag that executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public class RecordListBinding extends RecordListBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @NonNull
  public static final SparseIntArray viewIdsByKey;
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with the single
   * full-rebind bit 0x1.
   */
  public long dirtyFlags = -1;

  public RecordListBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings walks the root and fills a six-slot array, index 0 for the root layout and 1 to
    // 5 from viewIdsByKey, which the private constructor then casts slot by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdsByKey));
  }

  private RecordListBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (SimpleTitleBar) bindings[1]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout tag on the root layout now that it has been bound.
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so later lookups of that view's binding return this
    // instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered (local field count 0), so any change report is ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    // nothing is bound, only the pending flags are cleared
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  static {
    viewIdsByKey = new SparseIntArray();
    viewIdsByKey.put(R.id.titleBar, 1);
    viewIdsByKey.put(R.id.add, 2);
    viewIdsByKey.put(R.id.count, 3);
    viewIdsByKey.put(R.id.multiOperate, 4);
    viewIdsByKey.put(R.id.recyclerView, 5);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable is declared for this layout, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }
}
