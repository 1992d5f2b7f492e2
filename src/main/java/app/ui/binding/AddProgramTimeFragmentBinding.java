/*
 * Abstract data-binding base for the add_program_time_fragment layout, exposing its confirm
 * button, start and end time rows, program selection row and root LinearLayout as final fields.
 * The static inflate() method inflates that layout through ViewDataBinding.inflateInternal with
 * the default binding component, and the concrete subclass hands the located views to the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class AddProgramTimeFragmentBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final TwoTextItemView endTimeView;

    public final LinearLayout rootLayout;

    public final TwoTextItemView selectProgramView;

    public final TwoTextItemView startTimeView;

    public AddProgramTimeFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, TwoTextItemView endTimeView, LinearLayout rootLayout, TwoTextItemView selectProgramView, TwoTextItemView startTimeView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.endTimeView = endTimeView;
        this.rootLayout = rootLayout;
        this.selectProgramView = selectProgramView;
        this.startTimeView = startTimeView;
    }

    public static AddProgramTimeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast assumes the binding created for this layout id is an
        // AddProgramTimeFragmentBinding; attachToParent true adds the inflated root to parent.
        return (AddProgramTimeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_program_time_fragment, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
