/*
 * Base binding for a layout with a container, an edit text and a two-text item. It holds the
 * ProgramDetailViewModel that a subclass assigns in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.ui.program.detail.ProgramDetailViewModel;
import com.hikvision.ralrato.widget.TwoTextItemView;

abstract public class TextItemEditBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatEditText input;
    public final TwoTextItemView textItem;

    public ProgramDetailViewModel viewModel;

    public TextItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container
, AppCompatEditText input
, TwoTextItemView textItem
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.input = input;
        this.textItem = textItem;
    }
    /**
     * Uses the same view model type as SegmentControlBinding, which embeds this binding as its
     * textEditor.
     */
    public abstract void setViewModel(ProgramDetailViewModel viewModel);
}
