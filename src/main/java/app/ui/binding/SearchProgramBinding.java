/*
 * Binds a program-selection screen to a SelectedProgramViewModel. It shows the size of the view
 * model's item list in a formatted subtitle and enables the confirm button only when that size is
 * not zero. The view model is observed at slot 0, but onChangeItem reacts only to a whole-object
 * change, so the views refresh through such a change, through setItem or through invalidateAll.
 * executeBindings copies and clears the dirty bits under the lock before reading.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SearchProgramBinding extends SelectionListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 3 to 6, which the private constructor passes on to the base
        // binding.
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.searchProgram, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.bottom, 6);
    }
    /**
     * Slot 0, the layout root.
     */
    public final android.widget.LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public SearchProgramBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 7 slots, which matches the indices 0 to 6 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // The views are looked up once and handed on to the base binding.
    private SearchProgramBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the view model that setItem
        // registers.
        super(bindingComponent, root, 1,
                (android.widget.ImageView) bindings[3], (android.widget.FrameLayout) bindings[6]
                , (android.widget.Button) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]);
        this.mConfirmButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mSubtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first bind, so the subtitle and button are set even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 masks, so a full refresh recomputes both the count and the
            // button state.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.injection.SelectedProgramViewModel changedItem = (app.injection.SelectedProgramViewModel) object;
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // Only a whole-object change sets 0x1. Any individual property id returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitleAndroidStringKAlreadySelectCountItemListSizeMSubtitleResourcesGetStringMSubtitleAndroidStringKAlreadySelectCount = null;
        app.injection.SelectedProgramViewModel item = mItem;
        boolean confirmButtonBooleanSelectedProgramViewModelSelectedProgramViewModelItemListSizeSelectedProgramViewModelItemListSize0Item = false;
        int itemListSize = 0;
        app.filter.TrackedList<app.schedule.loop.selection.ProgramItemModel> itemList = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves itemList null.
                if (item != null) {
                    // read item.itemList
                    itemList = item.getItemList();
                }


                // read (item.itemList) != null
                boolean itemListJavaLangObjectNull = (itemList) != (null);


                // read item.itemList.size()
                itemListSize = 0;
                // A null list counts as size 0. Example: a null list gives count 0, a disabled
                // button and the subtitle formatted with 0, while a list of 3 enables the button
                // and formats the subtitle with 3.
                if(itemListJavaLangObjectNull) {
                    itemListSize = itemList.size();
                }


                // read (item.itemList != null ? item.itemList.size() : 0) != 0
                confirmButtonBooleanSelectedProgramViewModelSelectedProgramViewModelItemListSizeSelectedProgramViewModelItemListSize0Item = itemListSize != 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // getString formats the kAlreadySelectCount resource with the count as its only
                // argument.
                subtitleAndroidStringKAlreadySelectCountItemListSizeMSubtitleResourcesGetStringMSubtitleAndroidStringKAlreadySelectCount = mSubtitle.getResources().getString(R.string.kAlreadySelectCount, itemListSize);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mConfirmButton.setEnabled(confirmButtonBooleanSelectedProgramViewModelSelectedProgramViewModelItemListSizeSelectedProgramViewModelItemListSize0Item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitle, subtitleAndroidStringKAlreadySelectCountItemListSizeMSubtitleResourcesGetStringMSubtitleAndroidStringKAlreadySelectCount);
        }
    }

    @Override
    public void setItem(app.injection.SelectedProgramViewModel Item) {

        // Registers the new view model at slot 0 so its whole-object changes reach onChangeItem.
        // The previous one stops being observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is cast to SelectedProgramViewModel.
        // Other ids return false.
        if (BR.viewModel == variableId) {
            setItem((app.injection.SelectedProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
