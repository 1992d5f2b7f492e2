/*
 * Shows a four-option screen orientation picker with the view model's current orientation
 * pre-checked. It then stores the chosen value and passes it to requestScreenOrientation.
 */
package app.terminal.directconnect

import android.view.View
import app.popup.PopupLauncher
import app.popup.item.SingleCheckedItem
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation

class OrientationClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener{
    override fun onClick(v: View) {
        // An item is checked only if it equals viewModel.screenOrientation. So at most one entry
        // starts checked, and none does if the current value matches no listed option.
        val items = listOf(
            SingleCheckedItem(
                ScreenOrientation.ZeroDegree,
                "0°",
                viewModel.screenOrientation == ScreenOrientation.ZeroDegree
            ),
            SingleCheckedItem(
                ScreenOrientation.NinetyDegree,
                "90°",
                viewModel.screenOrientation == ScreenOrientation.NinetyDegree
            ),
            SingleCheckedItem(
                ScreenOrientation.OneHundredDegree,
                "180°",
                viewModel.screenOrientation == ScreenOrientation.OneHundredDegree
            ),
            SingleCheckedItem(
                ScreenOrientation.TwoHundredDegree,
                "270°",
                viewModel.screenOrientation == ScreenOrientation.TwoHundredDegree
            )
        )

        PopupLauncher.showPickerDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kScreenOrientation),
            items
        ) { orientation, _ ->
            viewModel.screenOrientation = orientation
            // The field is updated before the request is made, so the picker reopens with the new
            // choice checked whatever the request's outcome.
            viewModel.requestScreenOrientation(orientation)
        }
    }

}
