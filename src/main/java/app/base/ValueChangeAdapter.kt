package app.base

import androidx.databinding.InverseBindingListener

class ValueChangeAdapter(private val callback: ((r1.b.a.b?) -> Unit)?, private val listener: InverseBindingListener) : (r1.b.a.b?) -> Unit {
    override fun invoke(value: r1.b.a.b?) {
        // Callback first, then onChange so binding reads the value back.
        callback?.invoke(value)
        listener.onChange()
    }
}
