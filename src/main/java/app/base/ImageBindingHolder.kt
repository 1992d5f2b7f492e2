package app.base

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment

/**
 * Given to generated bindings so they can call ImageBindings instance methods.
 */
class ImageBindingHolder(fragment: Fragment) : DataBindingComponent {
    val bindings = ImageBindings(fragment)
}
