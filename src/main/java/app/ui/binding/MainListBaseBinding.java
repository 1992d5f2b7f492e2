/*
 * Holds the views of a list screen for data binding and gives several of them a second field name,
 * so code written for either naming works on the same objects. The constructor only assigns the
 * fourteen views it receives, and one of the aliases needs a cast. Subclasses implement
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hikvision.ralrato.widget.BottomTabBar;
import com.hikvision.ralrato.widget.SelectAnchorView;
import com.hikvision.ralrato.widget.StateButton;

import app.terminal.ui.TerminalListViewModel;

public abstract class MainListBaseBinding extends ViewDataBinding {
  /**
   * Not assigned anywhere in this class.
   */
  public TerminalListViewModel viewModel;

  public final TextView add;

  public final View divider;

  public final LinearLayout header;

  public final ImageView logo;

  public final RecyclerView recyclerList;

  public final ListView LT;

  public final TextView subtitle;

  public final SelectAnchorView anchorView;

  public final SwipeRefreshLayout refreshLayout;

  public final Button requestNetwork;

  public final ImageView statusIcon;

  public final TextView status;

  public final BottomTabBar tabBar;

  public final LinearLayout footer;
    // The same views under the names MaterialListBinding binds them by.
    public final Button actionButton;
    public final ImageView menuIcon;
    // The same views under the names the terminal list tab uses.
    public final StateButton filterBar;
    public final ListView popList;
    public final View coverView;
    public final LinearLayout filterSheet;


  /**
   * Fourteen views arrive in a fixed order. Parameters of the same type, such as header and footer
   * or divider and the others typed View, cannot be told apart by type, so callers must keep that
   * order.
   */
  public MainListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, View divider, LinearLayout header, ImageView logo, RecyclerView recyclerList,
      ListView LT, TextView subtitle, SelectAnchorView anchorView,
      SwipeRefreshLayout refreshLayout, Button requestNetwork, ImageView statusIcon,
      TextView status, BottomTabBar tabBar, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.divider = divider;
    this.header = header;
    this.logo = logo;
    this.recyclerList = recyclerList;
    this.LT = LT;
    this.subtitle = subtitle;
    this.anchorView = anchorView;
    this.refreshLayout = refreshLayout;
    this.requestNetwork = requestNetwork;
    // actionButton and requestNetwork are the same Button, and menuIcon and statusIcon are the
    // same ImageView.
    this.actionButton = requestNetwork;
    this.statusIcon = statusIcon;
    this.menuIcon = statusIcon;
    this.status = status;
    this.tabBar = tabBar;
    this.footer = footer;
    // Cast from the SelectAnchorView parameter. The constructor throws ClassCastException unless
    // the view passed is null or is also a StateButton.
    this.filterBar = (StateButton) anchorView;
    // popList, coverView and filterSheet reuse the objects passed as LT, divider and footer.
    this.popList = LT;
    this.coverView = divider;
    this.filterSheet = footer;
  }

  public abstract void setViewModel(TerminalListViewModel viewModel);
}
