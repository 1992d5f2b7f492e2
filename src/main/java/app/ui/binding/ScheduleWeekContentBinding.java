/*
 * Abstract binding for the schedule_week_content_fragment layout, holding a title, a TabLayout and
 * a ViewPager and bound to a WeekSpanViewModel. inflate() creates it through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;

import app.schedule.search.WeekSpanViewModel;

public abstract class ScheduleWeekContentBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public WeekSpanViewModel viewModel;

    /**
     * The container layout and title bar are passed in but not stored, so only the three listed
     * views are reachable from this binding.
     */
    public ScheduleWeekContentBinding(Object bindingComponent, View rootView, int localFieldCount, TextView titleText, LinearLayout container, SimpleTitleBar titleBar, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * attachToParent true adds the inflated root to parent.
     */
    public static ScheduleWeekContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (ScheduleWeekContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.schedule_week_content_fragment, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(WeekSpanViewModel val);
}
