package app.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment

/**
 * Results between screens travel through the SavedStateHandle of the back-stack entries: the
 * sender puts the value into the entry below its own and goes back (see
 * BindingAdapters.setFragmentResult); the receiver listens on its own entry. Each value reaches
 * every listener registered on the entry once (a screen's tabs and pages each get it) and is then
 * removed, so listeners registered later do not get it again. Registered while the view exists, the
 * listener follows the view's lifecycle, otherwise the fragment's.
 */
fun <T> Fragment.setFragmentResultListener(key: String, callback: (T) -> Unit) {
    val handle = NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle ?: return
    val owner: LifecycleOwner = if (view != null) viewLifecycleOwner else this
    handle.getLiveData<T>(key).observe(owner) { value ->
        if (value == null) return@observe
        Handler(Looper.getMainLooper()).post {
            if (handle.get<T>(key) === value) handle.set<T>(key, null)
        }
        callback(value)
    }
}

/** Listens for the Bundle a page-property screen returns under key. */
fun Fragment.registerChosenPdfListener(key: String, callback: (Bundle) -> Unit) =
    setFragmentResultListener(key, callback)
