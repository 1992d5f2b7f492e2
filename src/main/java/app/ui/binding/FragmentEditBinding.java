/*
 * Abstract binding base for an edit form made of a title bar, edit fields, several two-text rows
 * (type, duration, date, time, repeat, content, size), a switch, hint and error texts and a
 * button. inflate builds an instance from the fragment_edit layout through the data-binding
 * library, and the constructor keeps final references to the views it is handed. The
 * EditProgramViewModel field holds the layout variable, which concrete subclasses set through
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.StaticSwitch;
import com.hikvision.ralrato.widget.TwoTextItemView;

import hik.pm.widget.text.edittext.ResetEditText;

import app.program.edit.EditProgramViewModel;

public abstract class FragmentEditBinding extends ViewDataBinding {
    public final Button button;
    public final StaticSwitch switchView;
    public final LinearLayout container;
    public final ResetEditText editText;
    public final TwoTextItemView typeItem;
    public final TwoTextItemView durationItem;
    public final TwoTextItemView dateItem;
    public final TwoTextItemView timeItem;
    public final TwoTextItemView repeatItem;
    public final TextView hintText;
    public final TwoTextItemView contentItem;
    public final LinearLayout contentLayout;
    public final TwoTextItemView sizeItem;
    public final TextView errorText;
    public final SimpleTitleBar titleBar;
    public final ResetEditText secondEdit;
    public final ResetEditText widthEdit;
    public EditProgramViewModel viewModel;

    /**
     * Inflates fragment_edit with the default DataBindingComponent and casts the result. When
     * attachToParent is true the inflated root is added to parent. Otherwise parent only supplies
     * layout parameters.
     */
    public static FragmentEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (FragmentEditBinding) ViewDataBinding.inflateInternal(inflater, com.hikvision.focsign.mobile.R.layout.fragment_edit,
                parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Called by the concrete binding with views already mapped from the layout. super receives the
     * component, the root and the observable-slot count.
     */
    public FragmentEditBinding(Object component, View root, int localFieldCount, Button button, StaticSwitch switchView, LinearLayout container, LinearLayout innerLayout, ResetEditText editText, TwoTextItemView typeItem, TwoTextItemView durationItem, TwoTextItemView dateItem, TwoTextItemView timeItem, TwoTextItemView repeatItem, TextView hintText, TwoTextItemView contentItem, LinearLayout contentLayout, TwoTextItemView sizeItem, TextView errorText, SimpleTitleBar titleBar, LinearLayout bottomLayout, ResetEditText secondEdit) {
        super(component, root, localFieldCount);
        this.button = button;
        this.switchView = switchView;
        this.container = container;
        this.editText = editText;
        this.typeItem = typeItem;
        this.durationItem = durationItem;
        this.dateItem = dateItem;
        this.timeItem = timeItem;
        this.repeatItem = repeatItem;
        this.hintText = hintText;
        this.contentItem = contentItem;
        this.contentLayout = contentLayout;
        this.sizeItem = sizeItem;
        this.errorText = errorText;
        this.titleBar = titleBar;
        this.secondEdit = secondEdit;
        this.widthEdit = secondEdit;
    }

    /**
     * Concrete bindings implement this to accept the layout's EditProgramViewModel variable.
     */
    public abstract void setViewModel(EditProgramViewModel viewModel);
}
