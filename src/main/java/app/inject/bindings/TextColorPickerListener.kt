/*
 * Shows a colour picker popup for the text colour, opened at the view model's current
 * textColorIndex after the keyboard is hidden. When the callback reports a preset, its position
 * becomes textColorIndex, which also sets textColor. Otherwise the align radio group is re-checked
 * to the id held in the caller-owned checkedIds reference.
 */
package app.inject.bindings

import android.view.View
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import app.popup.ColorPickerDialog
import app.util.hideKeyboard
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.internal.Ref

class TextColorPickerListener(
    val fragment: PostMessageFragment,
    val checkedIds: Ref.ObjectRef<Int>
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.hideKeyboard()
        val context = fragment.requireContext()
        val index = PostMessageFragment.viewModelOf(fragment).textColorIndex
        val popupInfo = PopupInfo()
        val picker: BasePopupView = ColorPickerDialog(context, index) { position, isPreset ->
            if (isPreset) PostMessageFragment.viewModelOf(fragment).textColorIndex = position
            else PostMessageFragment.bindingOf(fragment).alignGroup.check(checkedIds.element)
        }
        picker.popupInfo = popupInfo
        picker.show()
    }
}
