package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * View helpers the app's adapters call.
 */
object BindingAdapters {

    /** Inflates the layout with the parent's layout params, without attaching it to the parent. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
}
