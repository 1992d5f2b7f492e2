/*
 * Binds a schedule view model to the schedule content layout, showing the edit button only while
 * the model's hasItems flag is true. setViewModel registers the model and marks it dirty;
 * executeBindings reads hasItems, registers that ObservableBoolean as a second observed field and
 * sets the button's visibility. Change reports from either observed field come through
 * onFieldChange and set their own dirty bit, so later changes to hasItems also lead to a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.schedule.search.SchedulePlayViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.DragFrameLayout;
import com.hikvision.ralrato.widget.LockableNestedScrollView;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public class ScheduleOverviewBinding extends ScheduleContentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @NonNull
  public static final SparseIntArray viewIdsByKey;
  @NonNull
  public final FrameLayout rootLayout;

  // bit 0: view model, bit 1: viewModel.hasItems, bit 2: full rebind
  public long dirtyFlags = -1;

  public ScheduleOverviewBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Eight slots: index 0 is the root frame layout, 1 the edit button found by its binding tag,
    // and 2 to 7 the ids listed in viewIdsByKey.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdsByKey));
  }

  private ScheduleOverviewBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    // The 2 is the number of observed local fields: slot 0 for the view model and slot 1 for its
    // hasItems value.
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (DragFrameLayout) bindings[5]
        , (FloatingActionButton) bindings[6]
        , (FloatingActionButton) bindings[7]
        , (LinearLayout) bindings[2]
        , (LockableNestedScrollView) bindings[4]
        , (SimpleTitleBar) bindings[3]
    );
    // Clears the binding tag that mapBindings used to find the edit button, which is not in
    // viewIdsByKey.
    this.editButton.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 2 (0x4), the full-rebind bit, so the next executeBindings runs every guarded
      // block.
      dirtyFlags = 0x4L;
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
  public void setViewModel(@Nullable SchedulePlayViewModel viewModel) {
    // Registers the new model in observed slot 0, replacing the registration of the previous one,
    // before the field is replaced.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public final boolean onViewModelChanged(int fieldId) {
    // 0 means all properties changed
    switch (fieldId) {
      // Only a whole-object change is handled; reports for single properties return false and
      // leave the flags as they are.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  public final boolean onStateChanged(int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged(fieldId);
      case 1 :
        // Slot 1 is the hasItems ObservableBoolean registered inside executeBindings.
        return onStateChanged(fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Takes a snapshot of the flags and clears them under the lock, so a change reported during
    // binding sets fresh bits for another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelHasItemsViewGONEViewVISIBLE = 0;
    boolean viewModelHasItems0 = false;
    SchedulePlayViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableBoolean viewModelHasItems;

    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.hasItems
        viewModelHasItems = viewModel.getHasItems();
      }
      else {
        viewModelHasItems = null;
      }
      // Re-registers slot 1 on every pass, so swapping the view model also moves the listener to
      // the new model's hasItems; with a null model the slot is cleared.
      updateRegistration(1, viewModelHasItems);

      if (viewModelHasItems != null) {
        // read viewModel.hasItems.get()
        viewModelHasItems0 = viewModelHasItems.get();
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelHasItems0) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

      // Example: hasItems true gives View.VISIBLE; a null model or null hasItems leaves
      // viewModelHasItems0 false and gives View.GONE.
      viewModelHasItemsViewGONEViewVISIBLE = viewModelHasItems0 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.editButton.setVisibility(viewModelHasItemsViewGONEViewVISIBLE);
    }
  }

  static {
    viewIdsByKey = new SparseIntArray();
    viewIdsByKey.put(R.id.frameLayout, 2);
    viewIdsByKey.put(R.id.simpleTextBar, 3);
    viewIdsByKey.put(R.id.scrollView, 4);
    viewIdsByKey.put(R.id.dragFrameLayout, 5);
    viewIdsByKey.put(R.id.fab_add, 6);
    viewIdsByKey.put(R.id.fab_empty, 7);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false without touching the
        // binding.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SchedulePlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
