package common.ext

import androidx.fragment.app.Fragment
import app.main.SearchViewModel
import app.util.obtainSearchViewModel

/** The search state this fragment's activity shares with its other screens. */
fun Fragment.lookupOwner(): SearchViewModel = obtainSearchViewModel(this)
