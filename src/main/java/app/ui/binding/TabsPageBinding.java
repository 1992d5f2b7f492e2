/*
 * Binds a week-span page so that a title text is visible only while the WeekSpanViewModel reports
 * spans through its getHasSpans ObservableBoolean. The view model is observed as local field 0
 * (dirty bit 1) and the boolean as field 1 (bit 2); bit 4 is the full rebind from invalidateAll().
 * Each executeBindings pass clears the bits under the lock, re-reads and re-registers the boolean
 * and sets the title's visibility, so swapping view models also moves the boolean's observer.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.schedule.search.WeekSpanViewModel;

import com.google.android.material.tabs.TabLayout;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public class TabsPageBinding extends ScheduleWeekContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mboundView0;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with no binding expression are pinned by id to slots 2 to 5; slot 1, the title, is
        // found by its binding tag.
        sparseIntArray.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.simpleTextBar, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }

    public TabsPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the FrameLayout root and 1 to 5 are the views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TabsPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the view model and its hasSpans boolean.
        super(bindingComponent, root, 2, (TextView) bindings[1], (LinearLayout) bindings[2], (SimpleTitleBar) bindings[3], (TabLayout) bindings[4], (ViewPager) bindings[5]);
        // -1 is replaced by 4 when invalidateAll() runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.titleText.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(WeekSpanViewModel viewModel) {
        // Field 0 watches the view model object; the boolean it exposes is registered separately
        // as field 1 in executeBindings().
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only whole-object (_all) changes of the view model set bit 1, and a property-specific id
     * returns false; a new hasSpans value arrives through onChangeTabsVisible instead.
     */
    public final boolean onChangeViewModel(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTabsVisible(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Starts at 0, View.VISIBLE, and becomes 8, View.GONE, when there are no spans.
        int tabsVisibleAndroidDatabindingViewDataBindingSVISIBLEAndroidDatabindingViewDataBindingSGONE = 0;
        androidx.databinding.ObservableBoolean viewModelGetHasSpansGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WeekSpanViewModel viewModel = this.viewModel;
        // 7 is 1|2|4, so any pending bit re-reads the boolean; with no view model the boolean
        // counts as false.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelGetHasSpansGet = viewModel.getHasSpans();
            }
            // Registering on each pass moves the observer to the current view model's boolean, or
            // clears it when there is none.
            updateRegistration(1, viewModelGetHasSpansGet);
            boolean tabsVisibleGet;
            if (viewModelGetHasSpansGet != null) {
                tabsVisibleGet = viewModelGetHasSpansGet.get();
            } else {
                tabsVisibleGet = false;
            }
            if ((dirtyFlags & 7) != 0) {
                if (tabsVisibleGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: hasSpans true leaves 0 and the title shows; false or missing gives 8 and
            // the title is removed from the layout.
            if (!tabsVisibleGet) {
                tabsVisibleAndroidDatabindingViewDataBindingSVISIBLEAndroidDatabindingViewDataBindingSGONE = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.titleText.setVisibility(tabsVisibleAndroidDatabindingViewDataBindingSVISIBLEAndroidDatabindingViewDataBindingSGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone matches mask 7, so the next pass redoes the visibility.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model and field 1 its hasSpans boolean; any other id reports no
        // change.
        if (localFieldId == 0) {
            WeekSpanViewModel viewModel = (WeekSpanViewModel) object;
            return onChangeViewModel(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        androidx.databinding.ObservableBoolean hasSpans = (androidx.databinding.ObservableBoolean) object;
        return onChangeTabsVisible(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((WeekSpanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
