package com.hikvision.infopub.databinding

/*
 * Binding name the release-plan list screen imports, for the binding class its layout has (see
 * DataBinderMapperImpl): the name stands for the abstract binding of the layout.
 */

typealias FragmentPlanListBinding = app.ui.binding.SelectAnchorListBinding
