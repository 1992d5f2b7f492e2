/*
 * Declares the views and the view-model slot for a program page editing layout; a subclass
 * supplies setViewModel. The constructor stores the title, page view and container views and
 * passes the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.program.ProgramPageView;

import app.program.edit.EditProgramViewModel2;

public abstract class ProgramPageBinding extends ViewDataBinding {
    public final ConstraintLayout pageContainer;
    public final TextView titleText;
    public EditProgramViewModel2 viewModel;
    public final TextView actionText;
    public final ProgramPageView pageView;
    public EditProgramViewModel2 viewModel_;

    public abstract void setViewModel(EditProgramViewModel2 vm);

    /**
     * The same title argument is stored in both titleText and actionText, so both fields refer to
     * one TextView and a change made through either one shows in the other.
     */
    public ProgramPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ProgramPageView programView, ConstraintLayout container, SimpleTitleBar bar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.pageContainer = container;
        this.actionText = title;
        this.pageView = programView;
    }
}
