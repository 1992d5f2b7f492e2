/*
 * Abstract data-binding base for a form layout. It keeps the views handed to its constructor in
 * public final fields and leaves setViewModel, which takes a ReleaseScheduleViewModel, to a
 * concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.schedule.search.ReleaseScheduleViewModel;

import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class DetailFormBinding extends ViewDataBinding {
    public final View topDivider;
    public final View bottomDivider;
    public final TwoTextItemView firstItem;
    public final TwoTextItemView secondItem;
    public final EditText inputField;
    public final TwoTextItemView thirdItem;
    public final TwoTextItemView fourthItem;
    public final TwoTextItemView fifthItem;
    public ReleaseScheduleViewModel viewModel;

    /**
     * The positional parameters are stored under generic names: startDate becomes firstItem,
     * endDate secondItem, deviceName inputField, loopTime thirdItem, stage fourthItem and
     * productType fifthItem. Callers must pass the views in exactly this order.
     */
    public DetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View searchTopDivider, View searchBottomDivider,
                                TwoTextItemView startDate, TwoTextItemView endDate,
                                EditText deviceName, TwoTextItemView loopTime, TwoTextItemView stage,
                                TwoTextItemView productType, SimpleTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = searchTopDivider;
        this.bottomDivider = searchBottomDivider;
        this.firstItem = startDate;
        this.secondItem = endDate;
        this.inputField = deviceName;
        this.thirdItem = loopTime;
        this.fourthItem = stage;
        this.fifthItem = productType;
    }

    public abstract void setViewModel(ReleaseScheduleViewModel viewModel);
}
