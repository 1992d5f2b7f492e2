/*
 * Two-way binding adapters for a password view's text: bound text is pushed in, and each change is
 * passed to an optional callback and then to the inverse listener.
 */
package app.base

import androidx.databinding.InverseBindingListener
import com.hikvision.ralrato.widget.RalraToPasswordView

object PasswordViewBindings {

    @JvmStatic
    fun setText(view: RalraToPasswordView, text: String?) {
        // An equal value returns early so the write-back does not reset the view; null becomes an
        // empty string.
        if (text == view.text) return
        view.text = text.orEmpty()
    }

    @JvmStatic
    fun setOnTextChanged(
        view: RalraToPasswordView,
        listener: ((String) -> Unit)?,
        changeListener: InverseBindingListener?
    ) {
        // Always wraps, so the inverse listener is told even when no callback is bound.
        view.setOnTextChangedListener(TextChangedListener(listener, changeListener))
    }

    private class TextChangedListener(
        private val listener: ((String) -> Unit)?,
        private val changeListener: InverseBindingListener?
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            listener?.invoke(text)
            changeListener?.onChange()
        }
    }

    // The listener is a Kotlin property; this gives the call above the setter's name.
    private fun RalraToPasswordView.setOnTextChangedListener(listener: ((String) -> Unit)?) {
        onTextChangedListener = listener
    }
}
