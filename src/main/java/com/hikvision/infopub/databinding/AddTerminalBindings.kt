package com.hikvision.infopub.databinding

/*
 * Binding names the add-terminal screens import: the abstract bindings of their
 * layouts (see DataBinderMapperImpl: fragment_input_terminal gives an EditTextBinding,
 * fragment_active_terminal a PasswordPageBinding, fragment_register_terminal a DualInputBinding).
 */

typealias FragmentInputTerminalBinding = app.ui.binding.InputTerminalBinding

typealias FragmentActiveTerminalBinding = app.ui.binding.PasswordPageBinding

typealias FragmentRegisterTerminalBinding = app.ui.binding.CredentialBinding
