/*
 * Button handler that passes the shared flag, read at click time, and the input's current text to
 * the callback, then dismisses.
 */
package app.error

import android.widget.EditText
import kotlin.jvm.internal.Ref
import widget.dialog.SimpleDialog

class ConfirmListener(
    private val callback: (Boolean, String) -> Unit,
    private val state: Ref.BooleanRef,
    private val input: EditText
) : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        callback(state.element, input.text.toString())
        dialog.dismiss()
    }
}
