/*
 * Declares the abstract view holder for a list screen: a root LinearLayout, title and subtitle
 * text, a RecyclerView, and footer and empty-state text, all fixed once the constructor runs. The
 * bound LocalMultiOperateViewModel reaches these views through the concrete subclass's
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.terminal.directconnect.LocalMultiOperateViewModel;

/**
 * Base for a list layout bound to a LocalMultiOperateViewModel. headerDivider and labelText
 * are passed in but not kept, so they cannot be reached through this binding.
 */
public abstract class BaseListBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final RecyclerView listView;
  public final TextView footerText;
  public final TextView emptyText;
  public BaseListBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout rootLayout
      , TextView titleText
      , TextView subtitleText
      , View headerDivider
      , RecyclerView listView
      , TextView labelText
      , TextView footerText
      , TextView emptyText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listView = listView;
    this.footerText = footerText;
    this.emptyText = emptyText;
  }

  /**
   * Starts null, and nothing in this class assigns it. Writing it directly refreshes no view; only
   * the abstract setViewModel below carries a model into the layout.
   */
  public LocalMultiOperateViewModel viewModel;
  public abstract void setViewModel(LocalMultiOperateViewModel viewModel);
}
