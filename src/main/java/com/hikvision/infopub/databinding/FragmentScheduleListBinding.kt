package com.hikvision.infopub.databinding

/*
 * Binding name the schedule list screen imports, for the binding class its layout has (see
 * DataBinderMapperImpl: fragment_schedule_list gives a ProgramSelectBinding).
 */

typealias FragmentScheduleListBinding = app.ui.binding.BottomTabListBinding
