/*
 * Declares the views and the view-model slot for a layout with a search field, history and result
 * lists, and an image preview. A concrete subclass fills these fields by passing views from its
 * mapped bindings array into the constructor, and it supplies setViewModel. The constructor hands
 * the binding component, root view and local field count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import app.program.release.ProgramSearchViewModel;

public abstract class BaseSnapshotPreviewBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final ImageView closeButton;
    public final EditText searchInput;
    public final RecyclerView historyList;
    public final LinearLayout historyContainer;
    public final TextView cancelText;
    public final PhotoView imagePreview;
    public final RecyclerView mainList;
    public final ConstraintLayout rootLayout;
    public final LinearLayout previewContainer;
    public final ImageView snapShotButton;
    /**
     * SnapshotPreviewBinding's setViewModel writes this field, and its listeners and
     * executeBindings read it; it stays null until a model is set.
     */
    public ProgramSearchViewModel viewModel;

    public abstract void setViewModel(ProgramSearchViewModel vm);

    /**
     * Views are matched by position, not by name: the argument named back is stored as
     * snapShotButton and cancel as cancelText, so a subclass must pass its views in exactly this
     * order.
     */
    public BaseSnapshotPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView cancel, ImageView close, LinearLayout historyContainer, LinearLayout previewContainer, RecyclerView historyList, TextView historyText, PhotoView imagePreview, RecyclerView mainList, Button cancelButton, EditText searchInput, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.snapShotButton = back;
        this.cancelText = cancel;
        this.closeButton = close;
        this.historyContainer = historyContainer;
        this.previewContainer = previewContainer;
        this.historyList = historyList;
        this.imagePreview = imagePreview;
        this.mainList = mainList;
        this.cancelButton = cancelButton;
        this.searchInput = searchInput;
        this.rootLayout = rootLayout;
    }
}
