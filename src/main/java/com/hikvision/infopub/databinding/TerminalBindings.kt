package com.hikvision.infopub.databinding

/*
 * Binding name the direct-connect terminal page imports: the abstract binding of its layout,
 * fragment_direct_connect_terminal (TerminalDetailBinding extends it), whose field names the page reads.
 */

typealias FragmentDirectConnectTerminalBinding = app.ui.binding.ScreenSettingBinding

/** Binding of fragment_terminal_detail (TerminalInfoBinding extends it), read by the terminal detail page. */
typealias FragmentTerminalDetailBinding = app.ui.binding.TwoTextItemBinding

/** Binding of fragment_terminal_select (SelectTerminalsBinding extends it), read by the terminal picker. */
typealias FragmentTerminalSelectBinding = app.ui.binding.ItemSelectionBinding

/** Binding of fragment_terminal_select_search (HistorySearchBinding extends it), read by the picker's search. */
typealias FragmentTerminalSelectSearchBinding = app.ui.binding.TerminalSelectSearchBinding

/** The local activation screen's binding (layout local_active_terminal_fragment). */
typealias LocalActiveTerminalFragmentBinding = app.ui.binding.StatusBaseBinding
