/*
 * Binds the picture-program settings screen to a PictureProgramSettingViewModel and exposes its
 * confirm button, first and second two-text items and title text as fields. The screen is built
 * with inflate(), after which setViewModel connects the model, whose values the concrete subclass
 * pushes into these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.TwoTextItemView;

import app.inject.services.playback.PictureProgramSettingViewModel;

public abstract class PictureProgramSettingFragmentBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final TwoTextItemView firstItem;
    public final TwoTextItemView secondItem;
    public final TextView titleText;
    public PictureProgramSettingViewModel mViewModel;

    /**
     * The view references come from the layout mapping done by the concrete subclass; the super
     * call registers the root and the number of observed local fields.
     */
    public PictureProgramSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, RecyclerView list, TwoTextItemView firstItem, TwoTextItemView thirdItem, TwoTextItemView secondItem, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.titleText = titleText;
    }

    public static PictureProgramSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id ties this type to picture_program_setting_fragment; the returned object is
        // the concrete subclass the data binding library registers for that layout.
        return (PictureProgramSettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.picture_program_setting_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expected to be called after inflate() and before the first frame that needs model values.
     */
    public abstract void setViewModel(PictureProgramSettingViewModel viewModel);

}
