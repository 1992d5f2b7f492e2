/*
 * Holds the views of a program card item for data binding and keeps each of them under two field
 * names, so code written against either naming reaches the same view objects. The constructor only
 * stores the views it is given and keeps neither the background nor the card argument. Subclasses
 * supply setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.program.list.ProgramSelectionViewModel;

public abstract class CardItemBaseBinding extends ViewDataBinding {
  /**
   * Not assigned anywhere in this class; it only holds a value once something outside sets it.
   */
  public ProgramSelectionViewModel viewModel;

  public final ImageView left;

  public final ImageView center;

  public final ImageView right;

  public final TextView remove;

  public final TextView text;

  public final TextView type;

  public final TextView editProgram;

  // The same views under the names ProgramListItemBinding binds them by.
  public final ImageView iconLeft;
  public final ImageView iconCenter;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;
  public final TextView labelFour;

  /**
   * Views arrive in a fixed parameter order, and several share a type, so swapping two TextViews
   * would still compile.
   */
  public CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView left, View background, ImageView center, CardView card, ImageView right,
      TextView remove, TextView text, TextView type, TextView editProgram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left = left;
    this.center = center;
    this.right = right;
    this.remove = remove;
    this.text = text;
    this.type = type;
    this.editProgram = editProgram;
    // Each alias gets the same object as its counterpart above, so iconLeft is left, labelOne is
    // remove, labelTwo is text, and so on.
    this.iconLeft = left;
    this.iconCenter = center;
    this.labelOne = remove;
    this.labelTwo = text;
    this.labelThree = type;
    this.labelFour = editProgram;
  }

  public abstract void setViewModel(ProgramSelectionViewModel viewModel);
}
