package app.util

import androidx.fragment.app.Fragment
import app.main.SearchViewModel

/**
 * The view model the host activity shares with the screens under it (the search and edit screens
 * post their results to it).
 */
fun Fragment.hostViewModel(): SearchViewModel = obtainSearchViewModel(this)
