/*
 * Gives typed access to a search screen's views: a keyword field, search and cancel buttons, a
 * result list and a history list inside two linear containers. inflate builds the layout and its
 * binding together. The abstract setModel, implemented by the generated subclass, connects a
 * TerminalSelectSearchViewModel. The empty text view reaches the constructor but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.panel.TerminalSelectSearchViewModel;

import com.hikvision.focsign.mobile.R;

public abstract class TerminalSelectSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText keywordEdit;

  /**
   * Public and mutable; nothing in this class assigns it, so it is null unless another class sets
   * it.
   */
  public TerminalSelectSearchViewModel model;


  /**
   * Parameter order follows the generated subclass's call. listLayout comes before resultList here
   * although the fields are declared the other way round, so the call must match this order, not
   * the field order.
   */
  public TerminalSelectSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleText, Button cancelButton, LinearLayout searchLayout,
      LinearLayout listLayout,
      RecyclerView resultList, TextView emptyText, RecyclerView historyList,
      Button searchButton, EditText keywordEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.searchLayout = searchLayout;
    this.listLayout = listLayout;
    this.resultList = resultList;
    this.historyList = historyList;
    this.searchButton = searchButton;
    this.keywordEdit = keywordEdit;
  }

  @NonNull
  public static TerminalSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the library's default binding component; attachToRoot decides
    // whether the view is added to root. The cast throws ClassCastException if that layout's
    // binding is of another type.
    return (TerminalSelectSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terminal_select_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setModel(@Nullable TerminalSelectSearchViewModel model);
}
