/*
 * Base binding for a program detail screen with a button, a label, a segment control and two
 * included layouts, which are bound as BaseShareBinding and TextItemEditBinding. Subclasses assign
 * the ProgramDetailViewModel in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.program.detail.ProgramDetailViewModel;
import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.SimpleTitleBar;

abstract public class SegmentControlBinding extends ViewDataBinding {
    public ProgramDetailViewModel viewModel;
    public final Button button;
    public final TextView label;
    public final BaseShareBinding statusBar;
    public final RalratoSegmentControl segmentControl;
    public final TextItemEditBinding textEditor;

    public SegmentControlBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button
, TextView label
, BaseShareBinding statusBar
, RalratoSegmentControl segmentControl
, TextItemEditBinding textEditor
, SimpleTitleBar titleBar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.label = label;
        this.statusBar = statusBar;
        // Included bindings point back to this binding as their container
        ViewDataBinding statusBarBinding = this.statusBar;
        // Each included binding is registered only when it is present, so a missing include is
        // skipped.
        if (statusBarBinding != null) {
            setContainedBinding(statusBarBinding);
        }
        this.segmentControl = segmentControl;
        this.textEditor = textEditor;
        ViewDataBinding textEditorBinding = this.textEditor;
        if (textEditorBinding != null) {
            setContainedBinding(textEditorBinding);
        }
    }
    /**
     * Subclasses store the model and presumably pass it on to the included bindings; none of that
     * is shown here.
     */
    public abstract void setViewModel(ProgramDetailViewModel viewModel);
}
