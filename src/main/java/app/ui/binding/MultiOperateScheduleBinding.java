/*
 * Abstract binding for the multi-operate schedule screen that holds nine of the views passed to
 * its constructor, plus a ScheduleSearchViewModel slot filled through the abstract setViewModel.
 * The static inflate method is the entry point: it inflates fragment_multi_operate_schedule with
 * the default binding component and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.schedule.search.ScheduleSearchViewModel;

import com.hikvision.focsign.mobile.R;

public abstract class MultiOperateScheduleBinding extends ViewDataBinding {
    public ScheduleSearchViewModel mViewModel;
    public final TextView mCountText;
    public final ConstraintLayout mContainer;
    public final TextView mDescription;
    public final TextView mHintText;
    public final LinearLayout mListLayout;
    public final RecyclerView mRecycler;
    public final Button mConfirmButton;
    public final TextView mTitle;
    public final TextView mSubtitle;

    /**
     * Takes thirteen views in layout order; the placeholder view, guideline, titleText and
     * extraText arguments are accepted but kept in no field, so callers cannot reach them through
     * this binding.
     */
    public MultiOperateScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mCountText
        , ConstraintLayout mContainer
        , TextView mDescription
        , TextView mHintText
        , View pleaseSelectProgram
        , LinearLayout mListLayout
        , Guideline guideline
        , RecyclerView mRecycler
        , TextView titleText
        , Button mConfirmButton
        , TextView mTitle
        , TextView mSubtitle
        , TextView extraText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCountText = mCountText;
        this.mContainer = mContainer;
        this.mDescription = mDescription;
        this.mHintText = mHintText;
        this.mListLayout = mListLayout;
        this.mRecycler = mRecycler;
        this.mConfirmButton = mConfirmButton;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters, following LayoutInflater rules.
     */
    public static MultiOperateScheduleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MultiOperateScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_operate_schedule, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public abstract void setViewModel(ScheduleSearchViewModel ViewModel);
}
