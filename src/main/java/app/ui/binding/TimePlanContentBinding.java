/*
 * Declares the title item, content text and title bar of a time-plan content fragment, together
 * with its view-model slot; a subclass implements setViewModel. inflate builds
 * fragment_time_plan_content and returns its binding as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

import app.di.factory.TimePlanContentViewModel;

public abstract class TimePlanContentBinding extends ViewDataBinding {
    public final TextView contentText;
    public final TwoTextItemView titleItem;
    public final SimpleTitleBar titleBar;
    public TimePlanContentViewModel viewModel;

    public abstract void setViewModel(TimePlanContentViewModel vm);

    /**
     * Views are stored by position: title becomes titleItem, content becomes contentText and the
     * last argument becomes titleBar.
     */
    public TimePlanContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TwoTextItemView title, TextView content, FragmentContainerView container, SimpleTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleItem = title;
        this.contentText = content;
        this.titleBar = titleBar;
    }

    /**
     * Inflates fragment_time_plan_content with the default binding component and casts the result,
     * so the binding class for that layout must extend this class; attachToRoot is forwarded
     * unchanged.
     */
    public static TimePlanContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TimePlanContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_time_plan_content, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
