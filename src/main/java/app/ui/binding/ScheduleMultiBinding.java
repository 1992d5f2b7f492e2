/*
 * Base binding for the multi-select schedule row. It holds the check box, five text views and a
 * divider, plus the ScheduleCheckableItem that a subclass assigns in setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.injection.schedule.ScheduleCheckableItem;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.CenterCheckBox;

abstract public class ScheduleMultiBinding extends ViewDataBinding {
    public final CenterCheckBox selectBox;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView startText;
    public final TextView endText;
    public final TextView extraText;
    public final View divider;

    public ScheduleCheckableItem viewModel;

    /** The same views under the names the row binding (ScheduleItemBinding2) uses. */
    public final TextView nameText;
    public final TextView timeText;
    public final TextView statusText;
    public final TextView typeText;
    public final TextView shareText;
    public final View statusIndicator;

    /**
     * The selectBoxContainer view is accepted but not kept in a field.
     */
    public ScheduleMultiBinding(Object _bindingComponent, View _root, int _localFieldCount, CenterCheckBox selectBox
, View selectBoxContainer
, TextView titleText
, TextView subtitleText
, TextView startText
, TextView endText
, TextView extraText
, View divider
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectBox = selectBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startText = startText;
        this.endText = endText;
        this.extraText = extraText;
        this.divider = divider;
        // The aliases point at the same view objects as the fields above, so a change made through
        // either name appears on the same view.
        this.nameText = titleText;
        this.timeText = subtitleText;
        this.statusText = startText;
        this.typeText = endText;
        this.shareText = extraText;
        this.statusIndicator = divider;
    }
    public abstract void setViewModel(ScheduleCheckableItem viewModel);
    /**
     * Inflates item_schedule_multi with the default binding component. The cast needs that
     * layout's generated binding to extend this class.
     */
    public static ScheduleMultiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ScheduleMultiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_schedule_multi, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
