package com.hikvision.infopub.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.util.setFragmentResultListener

/** Width of the display in pixels. */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

/** Goes back one screen; false when there is nothing to go back to. */
fun Fragment.navigateUp(): Boolean = NavHostFragment.findNavController(this).navigateUp()

/** Listens for values handed back under key (see app.util.setFragmentResultListener). */
fun <T> Fragment.setResultListener(key: String, callback: (T) -> Unit) = setFragmentResultListener(key, callback)
