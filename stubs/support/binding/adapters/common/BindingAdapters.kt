// Stand-in for the vendor's internal data-binding adapter library (support.binding.adapters.common),
// which is not on Maven Central: the radio-group and text adapters, handed to the ones of
// androidx.databinding:databinding-adapters.
package support.binding.adapters.common

import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.RadioGroupBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter

object BindingAdapters {

    /** Checks the button with this id (unless it is already checked). */
    @JvmStatic
    fun setCheckedButton(view: RadioGroup, id: Int) {
        RadioGroupBindingAdapter.setCheckedButton(view, id)
    }

    @JvmStatic
    fun setListeners(view: RadioGroup, listener: RadioGroup.OnCheckedChangeListener?, attrChange: InverseBindingListener?) {
        RadioGroupBindingAdapter.setListeners(view, listener, attrChange)
    }

    /** Sets the text unless it is unchanged, so the cursor stays where it is. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }
}
