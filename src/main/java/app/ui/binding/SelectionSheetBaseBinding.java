/*
 * Abstract binding for a selection bottom sheet that holds its sheet container, list,
 * selected-items list, count text, dim view and buttons, plus the multi-select view model.
 * Subclasses implement setModel; the shown subclass stores the model in mModel and registers it
 * for changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.plan.release.ReleasePlanMultiViewModel;

public abstract class SelectionSheetBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final RecyclerView selectedItemsView;

  /**
   * Read by the subclass's executeBindings and click handler; null is allowed and makes those
   * paths skip model calls.
   */
  public ReleasePlanMultiViewModel mModel;

  public SelectionSheetBaseBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull LinearLayout bottomSheet,
      @NonNull Button addSelectedButton,
      @NonNull View dimView,
      @NonNull LinearLayout listView,
      @NonNull RecyclerView recyclerView,
      @NonNull Button clearButton,
      @NonNull TextView selectAllText,
      @NonNull TextView selectedCountText,
      @NonNull RecyclerView selectedItemsView
      ) {
    // Every view argument is kept in a field; the fields for the add button, dim view, clear
    // button and select-all text are declared below the constructor.
    super(bindingComponent, root, localFieldCount);
    this.bottomSheet = bottomSheet;
    this.addSelectedButton = addSelectedButton;
    this.dimView = dimView;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.clearButton = clearButton;
    this.selectAllText = selectAllText;
    this.selectedCountText = selectedCountText;
    this.selectedItemsView = selectedItemsView;
  }
  @NonNull
  public final Button addSelectedButton;
  @NonNull
  public final View dimView;
  @NonNull
  public final Button clearButton;
  @NonNull
  public final TextView selectAllText;

  public abstract void setModel(@Nullable ReleasePlanMultiViewModel model);
}
