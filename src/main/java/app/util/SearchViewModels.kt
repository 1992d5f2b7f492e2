package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.main.SearchViewModel

/**
 * The search state the screens of one activity share: the same instance the other screens get
 * from ViewModelProvider(requireActivity(), ...).
 */
fun obtainSearchViewModel(fragment: Fragment): SearchViewModel =
    ViewModelProvider(fragment.requireActivity()).get(SearchViewModel::class.java)
