package app.ui.program.detail

import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment

/**
 * The program detail screen's view model, for the listeners that act on it.
 */
internal fun viewModelOf(fragment: ProgramDetailFragment): ProgramDetailViewModel = ProgramDetailFragment.viewModelOf(fragment)
