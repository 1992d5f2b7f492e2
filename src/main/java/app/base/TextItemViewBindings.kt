/*
 * Binding adapters for a TwoTextItemView: text from a string resource or a value, an input filter
 * on its second field, and a watcher that reports edits of that field to two-way binding.
 */
package app.base

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.annotation.StringRes
import androidx.databinding.InverseBindingListener
import com.hikvision.ralrato.widget.TwoTextItemView

object TextItemViewBindings {

    @JvmStatic
    fun setTextRes(view: TwoTextItemView, @StringRes string: Int) {
        view.text = when (string) {
            // Resource id 0 stands for no string, so a dash is shown instead of a lookup.
            0 -> "-"
            else -> view.context.getString(string)
        }
    }

    @JvmStatic
    fun setText(view: TwoTextItemView, text: CharSequence?) {
        if (view.text == text) return
        view.text = text
    }

    @JvmStatic
    fun setFilter(view: TwoTextItemView, inputFilter: InputFilter) {
        // Replaces any filters already on the field with this one alone.
        view.text2.filters = arrayOf(inputFilter)
    }

    @JvmStatic
    fun setOnTextChanged(view: TwoTextItemView, changeCallback: InverseBindingListener?) {
        // Adds a watcher rather than replacing one, so each call stacks another notifier.
        view.text2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeCallback?.onChange()
            }
        })
    }
}
