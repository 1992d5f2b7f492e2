package app.program.release

import android.app.Application

/**
 * What ProgramItemFactory builds each multi-select row from.
 */
class ItemSource(val application: Application, val viewModel: MultiOperateProgramViewModel)
