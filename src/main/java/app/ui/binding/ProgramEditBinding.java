/*
 * Base binding for an edit screen with a title, a name field, two RecyclerViews in left and right
 * layouts and a confirm button, tied to a SearchScheduleViewModel through setViewModel. The
 * constructor keeps the views it exposes as final fields; the viewModel field is left for a
 * setViewModel implementation to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.schedule.search.SearchScheduleViewModel;

public abstract class ProgramEditBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RecyclerView listView;
    public final EditText nameEdit;
    public final RecyclerView secondListView;
    public final TextView titleText;
    public SearchScheduleViewModel viewModel;

    public ProgramEditBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText2, LinearLayout leftLayout2, LinearLayout rightLayout2, RecyclerView listView2, TextView colTitleText, RecyclerView recyclerView, Button confirmButton2, EditText nameEdit2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText2;
        this.leftLayout = leftLayout2;
        this.rightLayout = rightLayout2;
        this.listView = listView2;
        // The recyclerView parameter is exposed under the name secondListView.
        this.secondListView = recyclerView;
        this.confirmButton = confirmButton2;
        this.nameEdit = nameEdit2;
    }

    public abstract void setViewModel(SearchScheduleViewModel viewModel2);
}
