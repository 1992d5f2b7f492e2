/*
 * Binds the program detail screen to a ProgramDetailViewModel. A segment control chooses the
 * current tab, and two clickable views save or publish the program. setViewModel, onFieldChange
 * and invalidateAll record what changed as bits in mDirtyFlags. executeBindings later takes and
 * clears those bits and updates only the affected views. The two included layouts get the same
 * model and are invalidated, executed and given the lifecycle owner together with this binding.
 * User input goes the other way, through onSegmentSelected and onItemClick into the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ItemClickListener;
import app.ui.listeners.SegmentSelectListener;
import app.ui.program.detail.ProgramDetailViewModel;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class ProgramDetailBinding extends SegmentControlBinding implements SegmentSelectListener.SegmentSelectCallback, ItemClickListener.ItemClickCallback {
  /**
   * Sized for the eight slots, 0 to 7, that mapBindings fills for this layout.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 0x1 header binding changed, 0x2 page binding changed, 0x4 view model replaced, 0x8
   * currentTab changed, 0x10 full rebind. The all-ones start is overwritten by invalidateAll() in
   * the constructor.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  public final LinearLayout contentLayout;
  public final LinearLayout pageLayout;
  /**
   * These listeners are built once in the constructor and attached only on a full rebind. The ids
   * given to the two click listeners, 1 and 3, are the values onItemClick switches on.
   */
  public final SegmentControl.OnSegmentControlClickListener segmentListener;
  public final View.OnClickListener firstTabListener;
  public final View.OnClickListener secondTabListener;
  static {
    // Slot 3, the page layout, contains the two included layouts. Their bindings land in slots 5
    // and 6 of the array that mapBindings returns.
    sIncludes.setIncludes(
        3,
        new String[] {"include_program_detail_base_info_tab", "include_program_detail_page_tab"},
        new int[] {5, 6},
        new int[] {R.layout.include_program_detail_base_info_tab, R.layout.include_program_detail_page_tab});
    sViewsWithIds = new SparseIntArray();
    // The title bar is found by id into slot 7. executeBindings never touches it.
    sViewsWithIds.put(R.id.titleBar, 7);
  }

  public ProgramDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the views and included bindings by slot.
    // The private constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  // Receives the views found in the layout so they can be handed to the base binding first.
  private ProgramDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By type, slot 4 is the Button, 1 a TextView, 2 the segment control, 5 and 6 the included
    // bindings and 7 the title bar. Slots 0 and 3 are kept below as the content and page layouts.
    super(bindingComponent, root, 3
        , (Button) bindings[4]
        , (TextView) bindings[1]
        , (BaseShareBinding) bindings[6]
        , (RalratoSegmentControl) bindings[2]
        , (TextItemEditBinding) bindings[5]
        , (SimpleTitleBar) bindings[7]
        );
    // mapBindings has already read these views' tags, so the tags are cleared here.
    this.button.setTag(null);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.pageLayout = (LinearLayout) bindings[3];
    this.pageLayout.setTag(null);
    this.label.setTag(null);
    this.segmentControl.setTag(null);
    // Stores this binding on the root under the library's dataBinding id.
    // DataBindingUtil.getBinding looks it up there.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    segmentListener = new SegmentSelectListener(this, 2);
    firstTabListener = new ItemClickListener(this, 1);
    secondTabListener = new ItemClickListener(this, 3);
    // Runs last, after the listeners and the base's included bindings exist, because it
    // invalidates textEditor and statusBar and schedules the pass that attaches the listeners.
    invalidateAll();
  }

  @Override
  public void setViewModel(ProgramDetailViewModel viewModel) {
    // Observes the new model as local field 2, so its property changes arrive at onFieldChange
    // case 2. Passing null drops the observation.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 makes the next pass re-read the tab and hand the model to both included layouts.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Only a whole-object change of the page binding sets 0x2. Any other field id returns false and
   * requests nothing.
   */
  public final boolean onPageChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Only a whole-object change of the header binding sets 0x1. Any other field id returns false.
   */
  public final boolean onHeaderChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * A whole-object change counts as a new model (0x4). A currentTab change sets only 0x8, which
   * re-reads the tab without passing the model to the included layouts again. Other properties
   * return false.
   */
  public final boolean onItemChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    if (fieldId == BR.currentTab) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and schedules another pass, and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProgramDetailViewModel viewModel = this.viewModel;
    int selectedIndex = 0;
    // 0x1c covers model replaced, tab changed and full rebind. Example: only currentTab changed,
    // so dirtyFlags is 0x8, 0x8 & 0x1c is nonzero, and getCurrentTab() is read. With a null model
    // the index stays 0.
    long indexDirty = dirtyFlags & 0x1cL;
    if (indexDirty != 0L && viewModel != null) {
      selectedIndex = viewModel.getCurrentTab();
    }
    // On a full rebind only: the label gets firstTabListener (save), the button gets
    // secondTabListener (publish), and the segment control gets segmentListener.
    if ((dirtyFlags & 0x10L) != 0L) {
      common.binding.BindingAdapters.setOnClick(this.button, secondTabListener);
      common.binding.BindingAdapters.setOnClick(this.label, firstTabListener);
      this.segmentControl.setOnSegmentControlClickListener(segmentListener);
    }
    // 0x14 means model replaced or full rebind. A tab change alone leaves the included layouts'
    // model as it was.
    if ((dirtyFlags & 0x14L) != 0L) {
      statusBar.setViewModel(viewModel);
      textEditor.setViewModel(viewModel);
    }
    if (indexDirty != 0L) {
      segmentControl.setSelectedIndex(selectedIndex);
    }
    // The included bindings run inside this pass, after this binding's own views, so both are
    // current when executeBindings returns.
    executeBindingsOn(textEditor);
    executeBindingsOn(statusBar);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in either included layout counts as pending here, even when this binding's own
    // flags are zero.
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (textEditor.hasPendingBindings()) {
      return true;
    }
    if (statusBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, which drops any narrower bits. 0x10 lies inside every mask that
      // executeBindings tests (0x1c, 0x10, 0x14).
      mDirtyFlags = 0x10L;
    }
    textEditor.invalidateAll();
    statusBar.invalidateAll();
    requestRebind();
  }

  /**
   * Forwards the owner to both included layouts so that their LiveData-style observations follow
   * the same lifecycle.
   */
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    textEditor.setLifecycleOwner(lifecycleOwner);
    statusBar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Local field 0 is the header binding, 1 the page binding and 2 the view model registered in
   * setViewModel. Only fieldId decides which bit is set. Unknown ids return false, so no rebind is
   * asked for.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        TextItemEditBinding header = (TextItemEditBinding) object;
        return onHeaderChange(fieldId);
      }
      case 1 : {
        BaseShareBinding page = (BaseShareBinding) object;
        return onPageChange(fieldId);
      }
      case 2 : {
        ProgramDetailViewModel item = (ProgramDetailViewModel) object;
        return onItemChange(fieldId);
      }
    }
    return false;
  }

  /**
   * sourceId is not consulted. Any selection writes newPosition to the model as the current tab,
   * and with a null model the selection is ignored.
   */
  @Override
  public final void onSegmentSelected(int sourceId, int newPosition) {
    boolean viewModelNotNull = false;
    ProgramDetailViewModel viewModel = this.viewModel;

    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
      viewModel.setCurrentTab(newPosition);
    }
  }

  /**
   * position is matched against the listener ids: 1 saves the program and 3 publishes it. Any
   * other value, or a null model, does nothing.
   */
  @Override
  public final void onItemClick(int position, View view) {
    boolean viewModelNotNull = false;
    ProgramDetailViewModel viewModel = this.viewModel;

    switch(position) {
      case 1 : {
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
          viewModel.saveProgram();
        }
        break;
      }
      case 3 : {
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
          viewModel.publishProgram();
        }
        break;
      }
    }
  }

    /**
     * Returns true only for BR.viewModel. A value of another type throws ClassCastException at the
     * cast, and null is passed on to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
