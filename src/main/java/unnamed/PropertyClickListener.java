/*
 * Handles two clicks on the page property screen held in fragment. Kind 0 opens picture material
 * selection and passes in the view model's current material. Kind 1 bundles the page built by the
 * view model with the program info from the navigation arguments and hands it to the edit screen
 * as a fragment result. Any other kind throws NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.program.edit.PagePropertyFragmentDirections;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.StaticType;
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment;

public final class PropertyClickListener implements View.OnClickListener {
    // Selects which page property action was clicked.
    public final int kind;
    public final Object fragment;
    public PropertyClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        if(kind == 0) {
            NavDirections action = PagePropertyFragmentDirections.Companion.actionToSelectMaterial(StaticType.Picture, null, null, null, null, null, false, PagePropertyFragment.viewModelFrom((PagePropertyFragment) fragment).getMaterial());
            NavHostFragment.findNavController(((PagePropertyFragment)fragment)).navigate(action);
        }
        else if(kind == 1){
            Bundle bundle = new Bundle();
            // The receiver can only find these values under these exact keys, and under the
            // request key below, so renaming one means changing the reading side too.
            bundle.putParcelable("pageVo", PagePropertyFragment.viewModelFrom(((PagePropertyFragment)fragment)).buildPageVo());
            bundle.putParcelable("program_info_vo", ((PagePropertyFragment) fragment).getNavArgs().getProgramInfo());
            app.util.BindingAdapters.setFragmentResult(((PagePropertyFragment)fragment), "PROPERTY_TO_EDIT", bundle, R.id.editFragment);
        }
        else {
            throw null;
        }
    }

}
