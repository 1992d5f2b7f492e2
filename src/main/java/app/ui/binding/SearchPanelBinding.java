/*
 * Holds the views of a terminal search panel: a title, history and search containers, two recycler
 * views, a button and a text input. It also holds the TerminalSearchViewModel that a subclass
 * binds through setViewModel. Three more fields alias existing ones, so code that uses either name
 * reaches the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.terminal.ui.TerminalSearchViewModel;

public abstract class SearchPanelBinding extends ViewDataBinding {

    public final TextView titleView;
    public final LinearLayout historyContainer;
    public final LinearLayout searchContainer;
    public final RecyclerView historyList;
    public final RecyclerView historyListView;
    public final Button cancelButton;
    public final EditText inputText;

    public TerminalSearchViewModel viewModel;

    /** The same views under the names the search binding (SearchHistoryBinding2) uses. */
    public final LinearLayout container;
    public final Button submitButton;
    public final EditText keywordEdit;

    /**
     * The emptyView argument is not stored; historyList and historyListView are two separate
     * recycler views.
     */
    public SearchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, LinearLayout historyContainer, LinearLayout searchContainer, RecyclerView historyList, TextView emptyView, RecyclerView historyListView, Button cancelButton, EditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.historyContainer = historyContainer;
        this.searchContainer = searchContainer;
        this.historyList = historyList;
        this.historyListView = historyListView;
        this.cancelButton = cancelButton;
        this.inputText = inputText;
        // Each alias is assigned from the same argument as its counterpart: container is
        // searchContainer, submitButton is cancelButton and keywordEdit is inputText. Changing one
        // assignment without the other would make the two names point at different views.
        this.container = searchContainer;
        this.submitButton = cancelButton;
        this.keywordEdit = inputText;
    }

    public abstract void setViewModel(TerminalSearchViewModel viewModel);
}
