/*
 * Declares the views and view-model slot of a checkable item that shows a program: a centered
 * check box, an icon and four text rows. A subclass implements setViewModel to bind a
 * ProgramItemViewModel to these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.program.list.ProgramItemViewModel;
import com.hikvision.ralrato.widget.CenterCheckBox;

public abstract class CheckableItemBinding3 extends ViewDataBinding {

    public final CenterCheckBox checkBox;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView footerView;

    /**
     * Assigned only by a subclass's setViewModel, so it stays null until that call.
     */
    public ProgramItemViewModel viewModel;

    /**
     * Keeps the check box, the icon and the four text views as fields. The title, subtitle, detail
     * and footer fields take the four TextView arguments in that order.
     */
    public CheckableItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, CenterCheckBox checkBox, View view, ImageView iconView, CardView container, TextView selectSelectItemViewTitle, TextView selectSelectItemViewSubtitle, TextView selectSelectItemViewDetail, TextView footerDetailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.titleView = selectSelectItemViewTitle;
        this.subtitleView = selectSelectItemViewSubtitle;
        this.detailView = selectSelectItemViewDetail;
        this.footerView = footerDetailText;
    }

    public abstract void setViewModel(ProgramItemViewModel viewModel);
}
