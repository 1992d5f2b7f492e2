package com.hikvision.infopub.databinding

/*
 * Binding names the schedule and release-plan screens import, for the binding classes their
 * layouts have (see DataBinderMapperImpl): each name stands for the abstract binding of the
 * layout.
 */

typealias ScheduleDayContentFragmentBinding = app.ui.binding.ScheduleDayContentBinding

typealias SelectProgramFragmentBinding = app.ui.binding.SelectionListBinding

typealias SelectProgramSearchFragmentBinding = app.ui.binding.SearchBaseBinding

typealias ScheduleContentFragmentBinding = app.ui.binding.ScheduleContentBinding
