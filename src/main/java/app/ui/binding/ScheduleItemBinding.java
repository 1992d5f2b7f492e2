/*
 * Declares the views of a schedule list item and its ScheduleItemViewModel slot; a subclass
 * supplies setViewModel. Each view passed to the constructor is kept under two field names.
 * inflate builds the item_schedule layout and returns its binding as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;

import app.injection.schedule.ScheduleItemViewModel;

public abstract class ScheduleItemBinding extends ViewDataBinding {
    public final ImageView arrowIcon;
    public final View dataTimeSpace;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final ImageView icon;
    public final TextView timeText;
    public final TextView titleText;
    public ScheduleItemViewModel viewModel;
    // The same views under the names ScheduleListItemBinding and ScheduleEditAdapter use.
    public final ImageView more;
    public final TextView scheduleInfo;
    public final TextView scheduleName;
    public final TextView schedulePlayType;
    public final TextView scheduleStatus;
    public final TextView shareStatus;
    public final View colorBar;

    public abstract void setViewModel(ScheduleItemViewModel vm);

    /**
     * Views are stored by position, so the order of arguments fixes which view each field names:
     * icon, title, subtitle, date, time, status and data each fill one primary field and one
     * alias.
     */
    public ScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View space, ImageView icon, ImageView arrow, TextView title, TextView subtitle, TextView date, TextView time, TextView status, View data) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.arrowIcon = arrow;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.dateText = date;
        this.timeText = time;
        this.statusText = status;
        this.dataTimeSpace = data;
        // Because each alias holds the same object as its primary field, hiding more also hides
        // icon, and setting text on scheduleInfo also changes titleText.
        this.more = icon;
        this.scheduleInfo = title;
        this.scheduleName = subtitle;
        this.schedulePlayType = date;
        this.scheduleStatus = time;
        this.shareStatus = status;
        this.colorBar = data;
    }

    /**
     * Inflates item_schedule with the default binding component and casts the result, so the
     * binding class registered for that layout must extend this class. attachToRoot is forwarded
     * unchanged.
     */
    public static ScheduleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ScheduleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_schedule, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
