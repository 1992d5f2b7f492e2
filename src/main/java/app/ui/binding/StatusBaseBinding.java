/*
 * Keeps one text view of a status screen and exposes it as both hint and title. The captureFirst,
 * guide and titleBar arguments are accepted but not stored. Subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.ralrato.widget.SimpleTitleBar;

import app.module.data.LocalActiveTerminalViewModel;

public abstract class StatusBaseBinding extends ViewDataBinding {
  /**
   * Not assigned anywhere in this class.
   */
  public LocalActiveTerminalViewModel viewModel;

  public final TextView hint;

  /** The password level text (the same view as hint). */
  public final TextView title;

  public StatusBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captureFirst, TextView guide, TextView hint, SimpleTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
    this.title = hint;
  }

  public abstract void setViewModel(LocalActiveTerminalViewModel viewModel);
}
