/*
 * Runs an action when the keyboard's search key is pressed, hiding the keyboard first; every
 * editor action is reported as handled.
 */
package app.base

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.util.hideKeyboard

class ImeActionListener(private val text: EditText, private val action: () -> Unit) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            text.hideKeyboard()
            action()
        }
        return true
    }
}
