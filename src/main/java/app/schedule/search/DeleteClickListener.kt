/*
 * Asks for confirmation before the selected schedules are deleted, using a two-button dialog with
 * a centered message. Cancel only closes the dialog. Confirm asks the fragment's view model to
 * delete the selection and then closes the dialog.
 */
package app.schedule.search

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment
import app.util.ViewUtils
import widget.dialog.SimpleDialog

class DeleteClickListener(private val fragment: MultiOperateScheduleFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val alertMsg = fragment.getString(R.string.kDeleteSelectSchedule)
        val cancel = fragment.getString(R.string.kCancel)
        val confirm = fragment.getString(R.string.kConfirm)
        SimpleDialog(fragment.requireActivity()).apply {
            val content = TextView(fragment.requireActivity())
            // The padding that styleText returns is passed to layoutText twice, together with the
            // fixed 24f.
            val padding = ViewUtils.styleText(
                content,
                R.color.text_color_normal,
                alertMsg,
                Gravity.CENTER,
                16f
            )
            ViewUtils.layoutText(content, 24f, padding, padding, this, content)
            setLeftText(cancel)
            setRightText(confirm)
            leftListener = DismissDialogListener()
            setRightTextColor(R.color.colorPrimary)
            // Deletion is requested first, and the dialog is dismissed only after that call
            // returns.
            rightListener = SimpleDialog.OnButtonClickListener { dialog ->
                MultiOperateScheduleFragment.accessViewModel(fragment).deleteSelected()
                // Dismisses the dialog with its exit animations.
                dialog.dismissWithAnimation(false)
            }
        }.show()
    }

    /**
     * Stateless button handler that only closes the dialog; it is used for the cancel button.
     */
    class DismissDialogListener : SimpleDialog.OnButtonClickListener {

        override fun onButtonClick(dialog: SimpleDialog) {
            dialog.dismissWithAnimation(false)
        }
    }

}
