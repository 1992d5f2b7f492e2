/*
 * Opens a single-choice picker for the page background, offering colour (value 0) and picture
 * (value 1), marks the item that matches the view model's current backgroundType, and writes the
 * chosen value back to that field.
 */
package app.program.edit

import android.view.View
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment

internal class BackgroundTypeClickListener(private val host: PagePropertyFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    ViewUtils.hideSoftInput(host)
    // If backgroundType is neither 0 nor 1, neither item starts checked.
    val items = listOf<SingleCheckedPopup.Item<Int>>(
      SingleCheckedPopup.Item(
        0,
        host.getString(R.string.kColor),
        host.viewModel.backgroundType == 0
      ),
      SingleCheckedPopup.Item(
        1,
        host.getString(R.string.kPicture),
        host.viewModel.backgroundType == 1
      )
    )

    PopupLauncher.showPickerDialog(
      host.requireContext(),
      host.getString(R.string.kBackgroundType),
      items
    ) { value, _ ->
      host.viewModel.backgroundType = value
    }
  }
}
