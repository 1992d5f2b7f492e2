package app.program.edit

import android.view.View
import app.picker.CenterPopup
import app.picker.PickerLayoutParams
import app.picker.gravity.PickerGravity
import app.popup.ColorPickerDialog
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment
import kotlin.jvm.internal.Ref

internal class ColorDialogClickListener(
  private val host: PagePropertyFragment,
  private val colorPicker: Ref.IntRef
) : View.OnClickListener {
  /**
   * Opens the picker on the current background colour. It shares its ref with the touch listener,
   * which fills it before this click fires.
   */
  override fun onClick(view: View) {
    ColorPickerDialog(
      host.requireContext(),
      host.viewModel.backgroundColor
    ) { color, change ->
      if (change) {
        host.viewModel.setBackgroundColor(color)
      } else {
        host.viewModel.restoreBackgroundColor(colorPicker.element)
      }
    }.also {
      val layoutParams = PickerLayoutParams()
      // gravity is derived from the popup type but never applied
      val gravity = if (it is CenterPopup) PickerGravity.Center else PickerGravity.Bottom
      it.layoutParams = layoutParams
    }.show()
  }
}
