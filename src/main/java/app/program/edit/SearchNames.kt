package app.program.edit

import app.main.SearchViewModel

/**
 * Asks the program list to load again after the editor saved a program.
 */
fun SearchViewModel.setLoading(refresh: Boolean, programs: Boolean) = postPrimaryFilter(refresh, programs)

fun SearchViewModel.refresh(refresh: Boolean, programs: Boolean) = postPrimaryFilter(refresh, programs)
