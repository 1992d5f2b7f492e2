/*
 * Declares the views and the view-model slot for a time-plan editing sheet.
 * TimePlanBottomSheetBinding fills these fields through the constructor and implements
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

import app.plan.release.EditReleasePlanViewModel;

public abstract class BaseTimePlanBinding extends ViewDataBinding {
    public final View bottomSheetView;
    public final EditText editText;
    public final View dimView;
    public final TwoTextItemView endTimeItem;
    public final TwoTextItemView repeatItem;
    public final TwoTextItemView startTimeItem;
    public final TwoTextItemView titleView;
    public EditReleasePlanViewModel viewModel;

    public abstract void setViewModel(EditReleasePlanViewModel vm);

    /**
     * Arguments are stored by position, so title becomes titleView, and TimePlanBottomSheetBinding
     * writes the effective-time text into that view. Callers must keep this parameter order.
     */
    public BaseTimePlanBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomSheet, View dim, TwoTextItemView title, EditText edit, TwoTextItemView startTime, TwoTextItemView endTime, TwoTextItemView repeat, SimpleTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetView = bottomSheet;
        this.dimView = dim;
        this.titleView = title;
        this.editText = edit;
        this.startTimeItem = startTime;
        this.endTimeItem = endTime;
        this.repeatItem = repeat;
    }
}
