package app.base

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment

/**
 * Given to generated bindings so they can call ImageBindings instance methods.
 */
class ImageBindingHolder(fragment: Fragment) : DataBindingComponent {
    @JvmField
    val bindings = ImageBindings(fragment)

    /** The same adapters, under the name some bindings read. */
    @JvmField
    val imageBindings = bindings
}
