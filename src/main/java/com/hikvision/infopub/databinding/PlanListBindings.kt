package com.hikvision.infopub.databinding

/*
 * Binding names the release-plan list screens import, for the binding classes their layouts have (see
 * DataBinderMapperImpl): the name stands for the abstract binding of the layout.
 */

typealias FragmentPlanListBinding = app.ui.binding.SelectAnchorListBinding

typealias FragmentReleasePlanMultiBinding = app.ui.binding.SelectionSheetBaseBinding
