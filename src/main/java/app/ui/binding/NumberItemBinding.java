/*
 * Base binding for a material row that holds a name text and a NumberImageView and declares
 * setViewModel for a MaterialItem. The viewModel field stays null until an implementation of that
 * method stores one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.material.picker.MaterialItem;

import com.hikvision.ralrato.widget.NumberImageView;

public abstract class NumberItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public final NumberImageView numberImage;
    public MaterialItem viewModel;

    public NumberItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText2, NumberImageView numberImage2) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText2;
        this.numberImage = numberImage2;
    }

    public abstract void setViewModel(MaterialItem viewModel2);
}
