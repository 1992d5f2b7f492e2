/*
 * Holds direct references to the views of a selectable card row so callers reach them without
 * lookups, and declares setViewModel for tying a SelectableTerminal to those views. The
 * constructor hands the root and local field count to ViewDataBinding and keeps the row's views as
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.state.SelectableTerminal;

import com.hikvision.ralrato.widget.CenterCheckBox;

public abstract class CardCheckItemBinding extends ViewDataBinding {
    public final CenterCheckBox checkBox;
    public final TextView countText;
    public final View divider;
    public final ImageView iconView;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * Null until a setViewModel implementation stores an item; nothing in this class writes it.
     */
    public SelectableTerminal viewModel;

    public CardCheckItemBinding(Object bindingComponent, View root, int localFieldCount, CenterCheckBox checkBox2, TextView titleText2, View divider2, ImageView iconView2, TextView subtitleText2, CardView container, TextView timeText2, TextView statusText2, TextView countText2) {
        // localFieldCount sizes ViewDataBinding's table of observed fields before any registration
        // happens.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox2;
        this.titleText = titleText2;
        this.divider = divider2;
        this.iconView = iconView2;
        this.subtitleText = subtitleText2;
        this.timeText = timeText2;
        this.statusText = statusText2;
        this.countText = countText2;
    }

    public abstract void setViewModel(SelectableTerminal viewModel2);
}
