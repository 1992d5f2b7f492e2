/*
 * Base binding for a list page that pairs a title, subtitle, date, count and empty text with a
 * RecyclerView and an action button, all bound to a MultiOperateProgramViewModel through
 * setViewModel. The constructor stores the views it exposes as final fields, some under two names
 * so that both naming schemes reach one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.program.release.MultiOperateProgramViewModel;

public abstract class ScheduleListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ConstraintLayout container;
    public final TextView countText;
    public final TextView dateText;
    public final TextView emptyText;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Null until a setViewModel implementation stores a view model.
     */
    public MultiOperateProgramViewModel viewModel;
    // The same views under the names SelectAllBarBinding binds them by: approve, retry and select all.
    public final TextView warnText;
    public final Button submitText;
    public final TextView typeText;

    public ScheduleListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText2, ConstraintLayout container2, TextView subtitleText2, TextView dateText2, View dividerView, LinearLayout listContainer2, Guideline guideline, RecyclerView recyclerView2, TextView hintText, Button actionButton2, TextView actionTitleText, TextView emptyText2, TextView countText2, TextView pageText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText2;
        this.container = container2;
        this.subtitleText = subtitleText2;
        this.dateText = dateText2;
        this.listContainer = listContainer2;
        this.recyclerView = recyclerView2;
        this.actionButton = actionButton2;
        this.emptyText = emptyText2;
        this.countText = countText2;
        // These fields hold the same objects as titleText, actionButton and emptyText, so text or
        // visibility set through one name shows through the other, and replacing one view means
        // updating both fields.
        this.warnText = titleText2;
        this.submitText = actionButton2;
        this.typeText = emptyText2;
    }

    public abstract void setViewModel(MultiOperateProgramViewModel viewModel2);
}
