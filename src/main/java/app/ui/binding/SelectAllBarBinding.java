/*
 * Binds a multi-select program list to a MultiOperateProgramViewModel: the empty-list panel, the
 * network state text and status view, the selected-count text, two views whose enabled state
 * follows the selection, and a select-all or select-none toggle. Changes to two LiveData sources
 * and to the view model's hasMoreItems and selectedCount properties set bits in dirtyFlags.
 * executeBindings takes those bits, reads only the affected values and writes only the views they
 * feed. Two click listeners call back into onItemClick by id, and neither does anything until a
 * view model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.ui.listeners.ItemClickListener;
import app.program.release.MultiOperateProgramViewModel;
import app.program.list.ProgramItemViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SelectAllBarBinding extends ScheduleListBinding implements ItemClickListener.ItemClickCallback {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Ids of views with no binding expression, mapped to slots 8 to 15 of the 16-slot array; slots
     * 0 to 7 hold the tagged, bound views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(R.id.cancel, 8);
        viewIdMap.put(R.id.searchTerminal, 9);
        viewIdMap.put(R.id.list, 10);
        viewIdMap.put(R.id.bottom, 11);
        viewIdMap.put(R.id.divider, 12);
        viewIdMap.put(R.id.textView5, 13);
        viewIdMap.put(R.id.moreOperate, 14);
        viewIdMap.put(R.id.guideline, 15);
    }

    public final FrameLayout rootLayout;

    public final TextView selectedCountText;
    
    /**
     * Id 1, matching the onItemClick case that calls toggleSelectAll; executeBindings attaches it
     * to typeText.
     */
    public final View.OnClickListener selectAllListener;
    
    /**
     * Id 2, matching the onItemClick case that calls runPendingCallback; executeBindings attaches
     * it to submitText.
     */
    public final View.OnClickListener selectNoneListener;
    
    /**
     * Bits: 0x1 the selectedItems value, 0x2 the programPage value, 0x4 a new view model, 0x8
     * hasMoreItems, 0x10 selectedCount, 0x20 a full rebind. The field holds -1 until invalidateAll
     * in the constructor runs.
     */
    public long dirtyFlags = -1L;
    
    public SelectAllBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: eight tagged views plus the eight ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, viewIdMap));
    }

    private SelectAllBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 selectedItems, 1 programPage, 2 the view model. This
        // matches the switch in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3, (TextView) bindings[5], (ConstraintLayout) bindings[11],
                (TextView) bindings[8], (TextView) bindings[6], (View) bindings[12], (LinearLayout) bindings[2],
                (Guideline) bindings[15], (RecyclerView) bindings[10], (TextView) bindings[14],
                (Button) bindings[4], (TextView) bindings[9], (TextView) bindings[1], (TextView) bindings[7],
                (TextView) bindings[13]);
        // The tags served only as markers for mapBindings, so each bound view has its tag cleared
        // once its slot is filled.
        this.dateText.setTag(null);
        this.warnText.setTag(null);
        this.listContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedCountText = (TextView) bindings[3];
        this.selectedCountText.setTag(null);
        this.submitText.setTag(null);
        this.typeText.setTag(null);
        this.countText.setTag(null);
        // Lets the library's getBinding lookups find this binding from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.selectAllListener = new ItemClickListener(this, 1);
        this.selectNoneListener = new ItemClickListener(this, 2);
        // Runs after the listeners exist, because the first pass attaches them under 0x20.
        invalidateAll();
    }
    
    /**
     * Sets only the full-rebind bit 0x20. Every mask in executeBindings() includes it, so the next pass
     * recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MultiOperateProgramViewModel viewModel) {
        // Observer slot 2 follows the new view model, so its hasMoreItems and selectedCount
        // notifications reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every read mask (0x25, 0x26, 0x34, 0x2c), so all views refresh, while the
            // listener setup under 0x20 does not run again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the LiveData registered in executeBindings, and slot 2 is the view
        // model. Returning true asks for a rebind; an unknown slot is ignored.
        switch (localFieldId) {
            case 0 : {
                LiveData selectedItems = (LiveData) object;
                return onChangeSelectedItems(fieldId);
            }
            case 1 : {
                LiveData programPage = (LiveData) object;
                return onChangeProgramPage(fieldId);
            }
            case 2 : {
                MultiOperateProgramViewModel viewModel = (MultiOperateProgramViewModel) object;
                return onChangeViewModel(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasMoreItems) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCount) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedItems(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgramPage(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change during the pass sets fresh bits for the next
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NetworkStatus viewModelProgramPageGetStatus3Str = null;
        boolean viewModelNextPage4 = false;
        boolean viewModelSelectedItemsIsNullViewModelSelectedItemsSize0 = false;
        java.lang.String viewModelShowCheckBox1Str = null;
        boolean viewModelSelectedItemsIsNullViewModelSelectedItemsSize0Msb1 = false;
        boolean viewModelSelectedItemsIsNullViewModelSelectedItemsSize0LsbViewModelShowCheckBox0 = false;
        int viewModelSelectedItemsSize6 = 0;
        androidx.paging.PagedList<ProgramItemViewModel> viewModelSelectedItems5 = null;
        PageNetworkState viewModelProgramPageGetStatus3 = null;
        MultiOperateProgramViewModel viewModel = this.viewModel;
        LiveData<androidx.paging.PagedList<ProgramItemViewModel>> viewModelSelectedItems = null;
        LiveData<PageNetworkState> viewModelProgramPage = null;
        java.lang.String viewModelShowCheckBox0Str1Str2 = null;
        java.lang.String viewModelShowCheckBox0 = null;
        boolean viewModelShowCheckBox = false;

        // Example: after a selectedCount change the copy is 0x10. 0x10 & 0x34 is nonzero while
        // 0x25, 0x26 and 0x2c give zero, so only selectedSize and isDirectConnect are read.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedItems
                        viewModelSelectedItems = viewModel.getSelectedItems();
                    }
                    // Registering on every pass follows the current view model's LiveData; null
                    // removes the earlier observer.
                    updateLiveDataRegistration(0, viewModelSelectedItems);


                    if (viewModelSelectedItems != null) {
                        // read viewModel.selectedItems.getValue()
                        viewModelSelectedItems5 = viewModelSelectedItems.getValue();
                    }


                    // A null LiveData or a null value counts as empty, so listContainer stays
                    // visible until items arrive.
                    if (viewModelSelectedItems5 != null) {
                        // read viewModel.selectedItems.getValue().isEmpty()
                        viewModelSelectedItemsIsNullViewModelSelectedItemsSize0 = viewModelSelectedItems5.isEmpty();
                    }
                    else {
                        viewModelSelectedItemsIsNullViewModelSelectedItemsSize0 = true;
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programPage
                        viewModelProgramPage = viewModel.getProgramPage();
                    }
                    updateLiveDataRegistration(1, viewModelProgramPage);


                    if (viewModelProgramPage != null) {
                        // read viewModel.programPage.getValue()
                        viewModelProgramPageGetStatus3 = viewModelProgramPage.getValue();
                    }


                    // Without a value the status stays null, and setNetworkStatus receives null.
                    if (viewModelProgramPageGetStatus3 != null) {
                        // read viewModel.programPage.getValue().status
                        viewModelProgramPageGetStatus3Str = viewModelProgramPageGetStatus3.status;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // With no view model the size stays 0 and direct-connect stays false, so both
                    // views are disabled and the count string is formatted with 0.
                    if (viewModel != null) {
                        // read viewModel.selectedSize()
                        viewModelSelectedItemsSize6 = viewModel.selectedSize();
                        // read viewModel.isDirectConnect()
                        viewModelNextPage4 = viewModel.isDirectConnect();
                    }
                    // Set only for a nonzero size; this flag alone drives the enabled state of
                    // warnText.
                    if (viewModelSelectedItemsSize6 != 0) {
                        // read (viewModel.selectedSize()) != (0)
                        viewModelSelectedItemsIsNullViewModelSelectedItemsSize0Msb1 = true;
                    }


                    // read @string/kAlreadySelectCount
                    viewModelShowCheckBox1Str = countText.getResources().getString(R.string.kAlreadySelectCount, viewModelSelectedItemsSize6);
                    // dateText is enabled only when something is selected and the model is not
                    // direct-connect. Size 3 with direct-connect false gives true, size 3 with
                    // direct-connect true gives false, and size 0 gives false either way.
                    viewModelSelectedItemsIsNullViewModelSelectedItemsSize0LsbViewModelShowCheckBox0 = viewModelSelectedItemsIsNullViewModelSelectedItemsSize0Msb1 & !viewModelNextPage4;
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // A missing view model reads as false, which gives the kSelectNone label.
                    if (viewModel != null) {
                        // read viewModel.canSelectMore()
                        viewModelShowCheckBox = viewModel.canSelectMore();
                    }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelShowCheckBox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // true shows kSelectAll and false shows kSelectNone. Clicking typeText calls
                    // toggleSelectAll whichever label is shown.
                    if (viewModelShowCheckBox) {
                        // read @string/kSelectAll
                        viewModelShowCheckBox0Str1Str2 = typeText.getResources().getString(R.string.kSelectAll);
                    }
                    else {
                        // read @string/kSelectNone
                        viewModelShowCheckBox0Str1Str2 = typeText.getResources().getString(R.string.kSelectNone);
                    }


                    // read viewModel.canSelectMore() ? @string/kSelectAll : @string/kSelectNone
                    viewModelShowCheckBox0 = viewModelShowCheckBox0Str1Str2;
            }
        }

        // Write phase: each block repeats its read mask, so a view is touched only when a value it
        // depends on was read in this pass.
        if ((dirtyFlags & 0x34L) != 0) {

            this.dateText.setEnabled(viewModelSelectedItemsIsNullViewModelSelectedItemsSize0LsbViewModelShowCheckBox0);
            this.warnText.setEnabled(viewModelSelectedItemsIsNullViewModelSelectedItemsSize0Msb1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelShowCheckBox1Str);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            common.binding.BindingAdapters.setVisible(this.listContainer, viewModelSelectedItemsIsNullViewModelSelectedItemsSize0);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            common.binding.BindingAdapters.setNetworkState(this.selectedCountText, viewModelProgramPageGetStatus3, false, false);
            common.binding.BindingAdapters.setNetworkStatus(this.submitText, viewModelProgramPageGetStatus3Str);
        }
        // Full rebinds only: submitText gets the listener with id 2, and typeText gets the one
        // with id 1.
        if ((dirtyFlags & 0x20L) != 0) {

            common.binding.BindingAdapters.setOnClick(this.submitText, this.selectNoneListener);
            common.binding.BindingAdapters.setOnClick(this.typeText, this.selectAllListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelShowCheckBox0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceViewId, View view) {
                // The field is read once, so the null test and the call use the same instance. A
                // click before setViewModel does nothing for either id.
                final MultiOperateProgramViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
            switch(sourceViewId) {
                case 1: {
                    if (viewModelJavaLangObjectNull) {



                                viewModel.toggleSelectAll();
                    }
                    break;
                }
                case 2: {
                    if (viewModelJavaLangObjectNull) {



                                viewModel.runPendingCallback();
                    }
                    break;
                }
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((MultiOperateProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
