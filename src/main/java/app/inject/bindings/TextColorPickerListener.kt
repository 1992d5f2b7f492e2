package app.inject.bindings

import android.view.View
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import app.popup.ColorPickerDialog
import app.util.hideKeyboard
import kotlin.jvm.internal.Ref

/**
 * Opens the colour picker for the message text on the post message screen.
 */
class TextColorPickerListener(
    val fragment: PostMessageFragment,
    val checkedIds: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The keyboard is closed before the popup opens.
        fragment.hideKeyboard()
        val context = fragment.requireContext()
        val index = PostMessageFragment.viewModelOf(fragment).textColorIndex
        val popupInfo = d.h.b.e.g()
        // A preset pick stores its palette index in the view model. Any other result re-checks the
        // id held in checkedIds on the text colour group.
        val picker: d.h.b.e.b = ColorPickerDialog(context, index) { position, isPreset ->
            if (isPreset) PostMessageFragment.viewModelOf(fragment).textColorIndex = position
            else PostMessageFragment.bindingOf(fragment).textColorGroup.check(checkedIds.element)
        }
        if (picker is d.h.b.e.d_2) {
            val type = d.h.b.f.e.Center
        } else {
            val type = d.h.b.f.e.Bottom
        }
        picker.a_4 = popupInfo
        picker.q()
    }
}
