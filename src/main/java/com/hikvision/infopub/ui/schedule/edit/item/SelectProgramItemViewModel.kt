package com.hikvision.infopub.ui.schedule.edit.item

/**
 * The program row of the schedule's program pickers, under the name the pickers' mappers and
 * popup use.
 */
typealias SelectProgramItemViewModel = app.schedule.loop.selection.ProgramItemModel
