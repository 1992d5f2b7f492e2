/*
 * Plain-function forms that hide the soft keyboard of a fragment or an activity, through their
 * hideKeyboard extensions.
 */
package app.util

import android.app.Activity
import androidx.fragment.app.Fragment

fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun hideSoftInput(fragment: Fragment) = fragment.hideKeyboard()

fun hideSoftInput(activity: Activity) = activity.hideKeyboard()
