package app.util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object BindingAdapters {

    /**
     * Hands value to the screen below this one under key (see setFragmentResultListener) and goes
     * back to it.
     */
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, key: String, value: Any?) {
        val navController = NavHostFragment.findNavController(fragment)
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
        navController.navigateUp()
    }

    /** Hands value to the screen [destinationId] further down under key and goes back to it. */
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, key: String, value: Any?, destinationId: Int) {
        val navController = NavHostFragment.findNavController(fragment)
        navController.getBackStackEntry(destinationId).savedStateHandle[key] = value
        navController.popBackStack(destinationId, false)
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        fragment.hideKeyboard()
    }

    /** The string array [id] of the fragment's resources as a list. */
    @JvmStatic
    fun getStringList(fragment: Fragment, id: Int): List<String> = fragment.resources.getStringArray(id).toList()

    /** True for a password of one character repeated, such as "aaaaaaaa". */
    @JvmStatic
    fun isRepeatedChars(password: String): Boolean = hasRepeat(password)

    /** True for a run of consecutive characters up or down, such as "12345678" or "hgfedcba". */
    @JvmStatic
    fun isSequentialChars(password: String): Boolean = hasSequence(password)
}
