/*
 * Data-binding adapters for a NumberImageView's checked state: the setter pushes the bound value
 * into the view, and the listener adapter forwards each change to an optional callback and then
 * the inverse listener, so two-way binding reads back.
 */
package app.base

import androidx.databinding.InverseBindingListener
import com.hikvision.ralrato.widget.NumberImageView

object NumberImageViewBindings {

    @JvmStatic
    fun setChecked(view: NumberImageView, checked: Boolean) {
        // Equal values are skipped, so the write-back after a user change does not set the view
        // again.
        if (view.isChecked != checked) view.isChecked = checked
    }

    @JvmStatic
    fun setOnCheckedChanged(
        view: NumberImageView,
        listener: ((Boolean) -> Unit)?,
        bindingListener: InverseBindingListener?
    ) = if (bindingListener == null) {
        // Without an inverse listener, the callback, which may be null, is installed directly.
        view.setOnCheckedChangedListener(listener)
    } else {
        view.setOnCheckedChangedListener(CheckedChangeListener(listener, bindingListener))
    }

    private class CheckedChangeListener(
        private val listener: ((Boolean) -> Unit)?,
        private val changeListener: InverseBindingListener?
    ) : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
            listener?.invoke(checked)
            changeListener?.onChange()
        }
    }

    // The listener is a Kotlin property; this gives the calls above the setter's name.
    private fun NumberImageView.setOnCheckedChangedListener(listener: ((Boolean) -> Unit)?) {
        onCheckedChangedListener = listener
    }
}
