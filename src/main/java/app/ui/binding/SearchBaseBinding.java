/*
 * Holds a search screen's views for data binding and stores most of them under a second or third
 * name, so code written for either naming reaches the same objects. The searchCount argument is
 * accepted but not kept. Subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.SelectProgramSearchViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {
  /**
   * Not assigned anywhere in this class.
   */
  public SelectProgramSearchViewModel viewModel;

  public final TextView back;

  public final Button cancel;

  public final LinearLayout container;

  public final LinearLayout contentLayout;

  public final RecyclerView list;

  public final RecyclerView searchList;

  public final Button searchReset;

  public final EditText sendCommand;

  /** The same views under the names the program search screen and its binding (SearchHistoryBinding) use. */
  public final EditText searchInput;

  public final LinearLayout searchBar;

  public final Button confirmButton;

  public final Button backButton;

  public final TextView title;

  public final RecyclerView selectedList;

  public final LinearLayout resultContainer;

  public final RecyclerView resultList;

  public final RecyclerView programList;

  /**
   * Views must be passed in this exact order, because several parameters share a type, such as the
   * two Buttons, the two LinearLayouts and the two RecyclerViews.
   */
  public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, Button cancel, LinearLayout container, LinearLayout contentLayout,
      RecyclerView list, TextView searchCount, RecyclerView searchList, Button searchReset,
      EditText sendCommand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.container = container;
    this.contentLayout = contentLayout;
    this.list = list;
    this.searchList = searchList;
    this.searchReset = searchReset;
    this.sendCommand = sendCommand;
    // searchInput is sendCommand, searchBar is container, confirmButton is searchReset, backButton
    // is cancel and title is back.
    this.searchInput = sendCommand;
    this.searchBar = container;
    this.confirmButton = searchReset;
    this.backButton = cancel;
    this.title = back;
    // selectedList is searchList and resultContainer is contentLayout.
    this.selectedList = searchList;
    this.resultContainer = contentLayout;
    // The list view is held three times, as list, resultList and programList.
    this.resultList = list;
    this.programList = list;
  }

  public abstract void setViewModel(SelectProgramSearchViewModel viewModel);
}
