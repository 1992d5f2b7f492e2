package app.util

import androidx.fragment.app.Fragment
import app.main.SearchViewModel

/**
 * The view model the host activity shares with the screens under it (the search and edit screens
 * post their results to it).
 */
fun Fragment.hostViewModel(): SearchViewModel = obtainSearchViewModel(this)

/** The same shared view model, by the name the plan detail screen calls it. */
fun Fragment.searchViewModel(): SearchViewModel = obtainSearchViewModel(this)
