/*
 * Abstract data-binding base for the schedule edit screen that keeps seven views from its
 * constructor. A static inflate builds the binding from the schedule_edit_fragment2 layout.
 * setViewModel, which takes a ScheduleEditViewModel, is left to a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.ScheduleEditViewModel;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class ScheduleEditBinding extends ViewDataBinding {
    public final TwoTextItemView deviceItem;
    public final Button saveButton;
    public final TextView titleText;
    public final TwoTextItemView startTimeItem;
    public final TwoTextItemView endTimeItem;
    public final TwoTextItemView repeatItem;
    public final SimpleTitleBar titleBar;

    public ScheduleEditViewModel viewModel;

    /**
     * The parameters are renamed when stored: device becomes deviceItem, save saveButton and
     * releaseScheduleTitle titleText. startDate, endDate and loopTime become startTimeItem,
     * endTimeItem and repeatItem.
     */
    public ScheduleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TwoTextItemView device, Button save, TextView releaseScheduleTitle,
                               TwoTextItemView startDate, TwoTextItemView endDate,
                               TwoTextItemView loopTime, SimpleTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceItem = device;
        this.saveButton = save;
        this.titleText = releaseScheduleTitle;
        this.startTimeItem = startDate;
        this.endTimeItem = endDate;
        this.repeatItem = loopTime;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(ScheduleEditViewModel viewModel);

    public static ScheduleEditBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component. The parent supplies layout parameters, and the view
        // is added to it only when attachToParent is true.
        return (ScheduleEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.schedule_edit_fragment2,
                parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
