/*
 * Two-way binding adapter: hands each date-time to the optional callback, then tells the binding
 * to read back.
 */
package app.base

import androidx.databinding.InverseBindingListener

class ValueChangeAdapter(private val callback: ((org.joda.time.DateTime?) -> Unit)?, private val listener: InverseBindingListener) : (org.joda.time.DateTime?) -> Unit {
    override fun invoke(value: org.joda.time.DateTime?) {
        callback?.invoke(value)
        listener.onChange()
    }
}
