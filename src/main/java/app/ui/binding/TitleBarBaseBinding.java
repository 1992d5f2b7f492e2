/*
 * Keeps the title text view of a screen with a title bar and declares the ActiveTerminalViewModel
 * field that subclasses fill through setViewModel. The label, label2 and titleBar arguments are
 * not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.ralrato.widget.SimpleTitleBar;

import app.terminal.ui.ActiveTerminalViewModel;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
  public ActiveTerminalViewModel viewModel;

  /**
   * PasswordPageBinding sets this view's text from the level message and toggles its visibility
   * with the password state.
   */
  public final TextView title;

  public TitleBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView label2, TextView title, SimpleTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(ActiveTerminalViewModel viewModel);
}
