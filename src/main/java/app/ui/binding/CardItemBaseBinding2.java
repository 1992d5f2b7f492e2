/*
 * Holds the views of a card row and a terminal item for a data-binding subclass to fill. The
 * constructor stores each view once under its own field and again under a second alias field, so
 * code written against either naming reaches the same view objects. Reading and writing the item
 * goes through getItem and setItem, with setItem handing off to the subclass's setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.state.TerminalItem;

public abstract class CardItemBaseBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  public final FrameLayout contentLayout;

  public final ImageView badgeIcon;

  public final TextView timeText;

  public final TextView dateText;

  public final TextView statusText;

  public TerminalItem mModel;

  /** The bound item (set by the subclass's setModel). */
  public TerminalItem model;

  /** The row's "more" button (the view bound as the badge). */
  public final ImageView more;

  // The same views under the names the terminal row binding uses.
  public final TextView title;
  public final ImageView icon;
  public final TextView subtitle;
  public final TextView time;
  public final TextView date;

  public CardItemBaseBinding2(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull TextView titleText,
      @NonNull View divider,
      @NonNull ImageView imageView,
      @NonNull TextView subtitleText,
      @NonNull FrameLayout contentLayout,
      @NonNull CardView root1,
      @NonNull ImageView badge,
      @NonNull TextView time,
      @NonNull TextView date,
      @NonNull TextView status
      ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.iconView = imageView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.badgeIcon = badge;
    this.timeText = time;
    this.dateText = date;
    this.statusText = status;
    // The badge view is stored twice, as badgeIcon and more, so both fields point to one
    // ImageView; the lines below do the same for title, icon, subtitle, time and date.
    this.more = badge;
    this.title = titleText;
    this.icon = imageView;
    this.subtitle = subtitleText;
    this.time = time;
    this.date = date;
  }

  /** The bound item, under the name the terminal list uses. */
  @Nullable
  public TerminalItem getItem() {
    // Reads the model field; mModel is a separate field and is not consulted here.
    return model;
  }

  public void setItem(@Nullable TerminalItem item) {
    // Delegates so that both setter names go through the one setModel path in the subclass.
    setModel(item);
  }

  public abstract void setModel(@Nullable TerminalItem model);
}
