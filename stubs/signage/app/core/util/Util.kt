// Stand-in for the vendor's internal app-core library (signage.app.core.util), which is not on
// Maven Central: dimensions and navigation results, the latter handed to the app's own helpers in
// app.util.
package signage.app.core.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.util.BindingAdapters
import app.util.setFragmentResultListener

/** dp to whole pixels, rounded. */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/** Width of the display in pixels. */
fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** Gets each value another screen hands back under key, once. */
fun <T> Fragment.observeResultFromDestination(key: String, callback: (T) -> Unit) =
    setFragmentResultListener(key, callback)

/** Hands value to the screen below this one under key and goes back to it. */
fun Fragment.setResultToPreviousDestination(key: String, value: Any?) =
    BindingAdapters.setFragmentResult(this, key, value)

/** The same hand-back under the name the setting screens call. */
fun Fragment.setResultToDestination(key: String, value: Any?) =
    BindingAdapters.setFragmentResult(this, key, value)

/** Hands value to the back-stack screen [destinationId] under key and goes back to it. */
fun Fragment.setResultToDestination(key: String, value: Any?, destinationId: Int) {
    val navController = NavHostFragment.findNavController(this)
    navController.getBackStackEntry(destinationId).savedStateHandle[key] = value
    navController.popBackStack(destinationId, false)
}
