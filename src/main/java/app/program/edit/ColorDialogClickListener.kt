/*
 * Shows a colour picker seeded with the view model's colorIndex. When the dialog reports a change,
 * the new colour becomes colorIndex; otherwise checkedColorId is reset from the colorPicker ref.
 */
package app.program.edit

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.internal.Ref

internal class ColorDialogClickListener(
  private val host: PagePropertyFragment,
  private val colorPicker: Ref.IntRef
) : View.OnClickListener {
  override fun onClick(view: View) {
    ColorPickerDialog(
      host.requireContext(),
      host.viewModel.colorIndex
    ) { color, change ->
      if (change) {
        host.viewModel.colorIndex = color
      } else {
        // The ref is read only when the callback runs, so it yields whatever was stored there
        // last.
        host.viewModel.checkedColorId = colorPicker.element
      }
    }.also {
      val layoutParams = PopupInfo()
      it.popupInfo = layoutParams
    }.show()
  }
}
