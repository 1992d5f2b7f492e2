/*
 * Abstract data-binding base that holds a title TextView and a NumberImageView from its
 * constructor. It leaves setViewModel, which takes a LocalMaterialItem, to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.material.picker.LocalMaterialItem;

import com.hikvision.ralrato.widget.NumberImageView;

public abstract class ImageNumberBinding extends ViewDataBinding {

    public final TextView titleText;
    public final NumberImageView countImage;
    public LocalMaterialItem viewModel;

    /**
     * The two views are stored as passed, titleText first and then countImage.
     */
    public ImageNumberBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText,
            NumberImageView countImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.countImage = countImage;
    }

    public abstract void setViewModel(LocalMaterialItem viewModel);
}
