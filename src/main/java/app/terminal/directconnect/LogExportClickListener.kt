/*
 * Opens a picker of four log service types, none of them pre-checked, and asks the view model to
 * export logs for the chosen type. Unlike the other pickers, it stores nothing on the view model.
 */
package app.terminal.directconnect

import android.view.View
import app.popup.PopupLauncher
import app.popup.item.SingleCheckedItem
import com.hikvision.focsign.mobile.R

class LogExportClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener{
    override fun onClick(v: View) {
        // Each item pairs a fixed service key with its localized label, and the first argument is
        // what the picker hands back.
        val items = listOf(
            SingleCheckedItem("playService", fragment.getString(R.string.kPlayService), false),
            SingleCheckedItem("communicationService", fragment.getString(R.string.kCommunicationService), false),
            SingleCheckedItem("attendanceService", fragment.getString(R.string.kAttendanceService), false),
            SingleCheckedItem("faceService", fragment.getString(R.string.kFaceService), false)
        )

        // The first value the dialog returns is forwarded to exportLog as the export
        // type.
        PopupLauncher.showPickerDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kLogExportType),
            items
        ) { type, _ ->
            viewModel.exportLog(type)
        }
    }

}
