/*
 * Base binding for the program creation screen. It keeps references to a title, an action button,
 * a content layout and three two-text rows, and declares setViewModel for a
 * CreateProgramViewModel. Callers obtain an instance through inflate, which builds the
 * create_program_fragment layout and returns the binding the data binding runtime makes for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.program.create.CreateProgramViewModel;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.TwoTextItemView;

public abstract class CreateProgramBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout contentLayout;
    public final TwoTextItemView firstItem;
    public final TwoTextItemView secondItem;
    public final TwoTextItemView thirdItem;
    public final TextView titleText;
    /**
     * Null until a setViewModel implementation stores a view model; nothing here assigns it.
     */
    public CreateProgramViewModel mViewModel;

    public CreateProgramBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText2, Button actionButton2, LinearLayout actionContainer2, TwoTextItemView firstItem2, TwoTextItemView secondItem2, TwoTextItemView thirdItem2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText2;
        this.actionButton = actionButton2;
        this.contentLayout = actionContainer2;
        this.firstItem = firstItem2;
        this.secondItem = secondItem2;
        this.thirdItem = thirdItem2;
    }

    public static CreateProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false, root only supplies
        // layout params and the caller adds the view itself.
        return (CreateProgramBinding) ViewDataBinding.inflateInternal(inflater, R.layout.create_program_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(CreateProgramViewModel viewModel2);
}
