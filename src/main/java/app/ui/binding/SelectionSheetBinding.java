/*
 * Binds the multi-select view model to the selection bottom sheet: selection count text,
 * select-all label, enabled state of the add button, list visibility, loading state and four click
 * handlers. Three sources are observed: the model itself in slot 2, its selectedItems LiveData in
 * slot 0 and its loadingState LiveData in slot 1, each mapped by onFieldChange to its own dirty
 * bit. executeBindings snapshots the bits, recomputes only the values whose masks hit, and writes
 * them to the views. Clicks go through ItemClickListener to onItemClick, which calls the model
 * method chosen by source id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.plan.release.ReleasePlanMultiViewModel;
import app.provider.release.task.SelectablePlanItem;
import app.plan.release.PlanListViewModel;
import app.ui.listeners.ItemClickListener;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SelectionSheetBinding extends SelectionSheetBaseBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @NonNull
  public static final SparseIntArray viewIdsByKey;
  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView countText;
  /**
   * Created once in the constructor and attached only on a full rebind. They hold source ids:
   * count 3, all 2, clear 4, selectAll 1.
   */
  public final View.OnClickListener clickListenerCount;
  public final View.OnClickListener clickListenerAll;
  public final View.OnClickListener clickListenerClear;
  public final View.OnClickListener clickListenerSelectAll;

  /**
   * Bits: 0x1 selectedItems value, 0x2 loadingState value, 0x4 model, 0x8 hasMoreItems, 0x10
   * selectedCount, 0x20 full rebind; starts all set until invalidateAll narrows it to 0x20.
   */
  public long dirtyFlags = -1;

  public SelectionSheetBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Twelve slots: 0 is the root layout, 8 to 11 come from viewIdsByKey, and the others are views
    // found through their binding tags, which the constructor then clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdsByKey));
  }

  private SelectionSheetBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, 3
        , (LinearLayout) bindings[10]
        , (Button) bindings[7]
        , (View) bindings[9]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[8]
        , (Button) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[11]
    );
    this.addSelectedButton.setTag(null);
    this.listView.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    this.countText = (TextView) bindings[5];
    this.countText.setTag(null);
    this.clearButton.setTag(null);
    this.selectAllText.setTag(null);
    this.selectedCountText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Created before invalidateAll so they are set when the full-rebind pass (bit 0x20) attaches
    // them to the views.
    clickListenerCount = new ItemClickListener(this, 3);
    clickListenerAll = new ItemClickListener(this, 2);
    clickListenerClear = new ItemClickListener(this, 4);
    clickListenerSelectAll = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x20L;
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
  public void setModel(@Nullable ReleasePlanMultiViewModel model) {
    // Slot 2 holds the model itself; its property reports arrive at onModelChanged.
    updateRegistration(2, model);
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // Reports the change under BR.viewModel, the same id setVariable accepts for this model.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public final boolean onModelChanged(int fieldId) {
    // 0 means all properties changed
    switch (fieldId) {
      // BR._all marks the whole model dirty; hasMoreItems and selectedCount set narrower bits so
      // only the select-all text or the count text is rebuilt.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
          return true;
        }
      }
      case BR.hasMoreItems: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
          return true;
        }
      }
      case BR.selectedCount: {
        synchronized (this) {
          dirtyFlags |= 0x10L;
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Handles slot 1, which executeBindings registers to the model's loadingState LiveData.
   */
  public final boolean onItemsChanged(int fieldId) {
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

  /**
   * Handles slot 0, which executeBindings registers to the model's selectedItems LiveData.
   */
  public final boolean onSummaryChanged(int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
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
        return onSummaryChanged(fieldId);
      case 1 :
        return onItemsChanged(fieldId);
      case 2 :
        return onModelChanged(fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReleasePlanMultiViewModel model = this.mModel;
    String selectAllTextString = null;
    PageNetworkState modelLoadingState;
    NetworkStatus modelLoadingStateStatus;
    boolean selectedItemsIsEmpty;
    boolean modelHasSelection;
    String selectedCountString;
    boolean modelNotifyModify;
    boolean selectedItemsNotEmpty;

    // 0x3f covers every bit; with none set all outputs keep their null or false defaults and no
    // view is touched.
    if ((dirtyFlags & 0x3fL) != 0) {

      // Mask 0x26 is loadingState, model or full rebind. Example: after setModel alone the flags
      // are 0x4, so this block and every other one whose mask includes 0x4 runs.
      if ((dirtyFlags & 0x26L) != 0) {
        LiveData<PageNetworkState> loadingStateData;
        if (model != null) {
          // modelNotifyModify is false on every path and is passed as the last argument of
          // setNetworkState.
          modelNotifyModify = false;
          // read model.loadingState
          loadingStateData = model.getLoadingState();
        } else {
          loadingStateData = null;
          modelNotifyModify = false;
        }
        // Re-registers slot 1 on each pass so a new model's loadingState replaces the old
        // observer; a null model clears the slot.
        updateLiveDataRegistration(1, loadingStateData);

        // read model.loadingState.value
        modelLoadingState = (loadingStateData != null) ? loadingStateData.getValue() : null;

        // read model.loadingState.value.status
        modelLoadingStateStatus = (modelLoadingState != null) ? modelLoadingState.status : null;
      } else {
        modelLoadingState = null;
        modelLoadingStateStatus = null;
        modelNotifyModify = false;
      }
      // Mask 0x25: selectedItems value, model or full rebind.
      if ((dirtyFlags & 0x25L) != 0) {
        // read model.selectedItems
        LiveData<androidx.paging.PagedList<SelectablePlanItem>> selectedItemsData = (model != null) ? model.getSelectedItems() : null;
        updateLiveDataRegistration(0, selectedItemsData);

        // read model.selectedItems.value
        androidx.paging.PagedList<SelectablePlanItem> selectedItems = (selectedItemsData != null) ? selectedItemsData.getValue() : null;

        // read model.selectedItems.value.isEmpty()
        selectedItemsIsEmpty = (selectedItems != null) ? selectedItems.isEmpty() : false;
        // With a null model or null list, selectedItemsIsEmpty is false and selectedItemsNotEmpty
        // true, so setVisible below gets false for listView and true for selectAllText.
        selectedItemsNotEmpty = !selectedItemsIsEmpty;
      } else {
        selectedItemsIsEmpty = false;
        selectedItemsNotEmpty = false;
      }
      // Mask 0x34: selectedCount, model or full rebind; a null model formats a count of 0 into the
      // kAlreadySelectCount string.
      if ((dirtyFlags & 0x34L) != 0) {
        // read model.selectedCount
        int selectedCount = (model != null) ? model.getSelectedCount() : 0;
        selectedCountString = this.selectedCountText.getResources()
            .getString(R.string.kAlreadySelectCount, Integer.valueOf(selectedCount));
      } else {
        selectedCountString = null;
      }
      // Mask 0x2c: hasMoreItems, model or full rebind; canSelectMore true picks kSelectAll, false
      // or a null model picks kSelectNone.
      if ((dirtyFlags & 0x2cL) != 0) {
        // read model.canSelectMore
        boolean modelCanSelectMore = (model != null) ? Boolean.TRUE.equals(model.getCanSelectMore().getValue()) : false;
        if(modelCanSelectMore) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
        selectAllTextString = this.selectAllText.getResources()
            .getString(modelCanSelectMore ? R.string.kSelectAll : R.string.kSelectNone);
      }
      // read model.hasSelection()
      if ((dirtyFlags & 0x24L) != 0 && model != null) {
        modelHasSelection = model.hasSelection();
      } else {
        modelHasSelection = false;
      }
    } else {
      modelLoadingState = null;
      selectAllTextString = null;
      selectedCountString = null;
      modelLoadingStateStatus = null;
      modelHasSelection = false;
      selectedItemsNotEmpty = false;
      modelNotifyModify = false;
      selectedItemsIsEmpty = false;
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.addSelectedButton.setEnabled(modelHasSelection);
    }
    // Listeners are attached only on a full rebind, since they never change after construction and
    // read mModel at click time.
    if ((dirtyFlags & 0x20L) != 0) {
      common.binding.BindingAdapters.setOnClick(this.addSelectedButton, clickListenerAll);
      common.binding.BindingAdapters.setOnClick(this.countText, clickListenerCount);
      common.binding.BindingAdapters.setOnClick(this.clearButton, clickListenerClear);
      common.binding.BindingAdapters.setOnClick(this.selectAllText, clickListenerSelectAll);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      common.binding.BindingAdapters.setVisible(this.listView, selectedItemsIsEmpty);
      common.binding.BindingAdapters.setVisible(this.selectAllText, selectedItemsNotEmpty);
    }
    if ((dirtyFlags & 0x26L) != 0) {
      // Both views take the same loadingState: titleText the whole state, clearButton only its
      // status.
      common.binding.BindingAdapters.setNetworkState(this.titleText, modelLoadingState, false, modelNotifyModify);
      common.binding.BindingAdapters.setNetworkStatus(this.clearButton, modelLoadingStateStatus);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectAllText, selectAllTextString);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCountText, selectedCountString);
    }
  }

  /**
   * Source ids: 1 selectAllText calls updateCanSelectMore, 2 addSelectedButton calls
   * confirmDelete, 3 countText calls resetCanSelectMore, 4 clearButton calls onPlanSearchFinished;
   * each is skipped when no model is set, and an unknown id does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view)  {
    ReleasePlanMultiViewModel model;
    switch(sourceId) {
      case 1: {

        final boolean _nullable;

        model = mModel;
        _nullable = (model != null);
        if(_nullable) {
          model.updateCanSelectMore();
        }
        break;
      }
      case 2: {

        final boolean _nullable1;

        ReleasePlanMultiViewModel baseModel = mModel;
        _nullable1 = (baseModel != null);
        if(_nullable1) {
          baseModel.confirmDelete();
        }
        break;
      }
      case 3: {

        final boolean _nullable2;

        model = mModel;
        _nullable2 = (model != null);
        if(_nullable2) {
          model.resetCanSelectMore();
        }
        break;
      }
      case 4: {

        final boolean _nullable3;

        model = mModel;
        _nullable3 = (model != null);
        if(_nullable3) {
          model.onPlanSearchFinished();
        }
        break;
      }
    }
  }

  static {
    viewIdsByKey = new SparseIntArray();
    // These four views are matched by id; the other non-root slots are filled from binding tags.
    viewIdsByKey.put(R.id.list, 8);
    viewIdsByKey.put(R.id.dimViewBottom, 9);
    viewIdsByKey.put(R.id.bottomSheet, 10);
    viewIdsByKey.put(R.id.selectedItems, 11);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A model passed under any other id is ignored and false is returned.
        if (BR.viewModel == variableId) {
            setModel((ReleasePlanMultiViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
