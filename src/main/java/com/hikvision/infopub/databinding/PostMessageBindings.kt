package com.hikvision.infopub.databinding

/*
 * Binding name the insert-message screen imports, for the binding class its layout has (see
 * DataBinderMapperImpl): the name stands for the abstract binding of the layout.
 */

typealias FragmentPostMessageBinding = app.ui.binding.ColorBoardBinding
