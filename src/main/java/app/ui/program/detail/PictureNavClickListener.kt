/*
 * On click, navigates to the material selection screen with the picture static type and the
 * current backgroundMaterial.
 */
package app.ui.program.detail

import android.view.View
import androidx.navigation.fragment.findNavController
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment

class PictureNavClickListener(private val fragment: ProgramDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The five nulls and false fill the other action arguments; only the type and the material
        // carry values here.
        val args = ProgramDetailFragmentDirections.actionToSelectMaterialFragment(StaticType.Picture,
                null, null, null, null, null, false, viewModelOf(fragment).backgroundMaterial)
        fragment.findNavController().navigate(args)
    }
}
