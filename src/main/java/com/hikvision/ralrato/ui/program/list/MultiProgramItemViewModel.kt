package com.hikvision.ralrato.ui.program.list

import app.program.list.ProgramItemViewModel

/**
 * A row of the multi-select program list: the checkable program item the list's binding shows.
 */
typealias MultiProgramItemViewModel = ProgramItemViewModel
