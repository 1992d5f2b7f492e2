/*
 * Cancel handler that only dismisses the clicked dialog with dismissWithAnimation(false).
 */
package app.schedule.content.day

import widget.dialog.SimpleDialog

class HideDialogAction : SimpleDialog.OnButtonClickListener {
  override fun onButtonClick(dialog: SimpleDialog) {
    dialog.dismissWithAnimation(false)
  }
}
