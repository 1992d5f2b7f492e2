package app.ui.binding

/*
 * The terminal list tab imports the binding of its layout (fragment_terminal_list) under the name
 * the data-binding compiler gives it; the class that binds that layout is MaterialListBinding.
 */

typealias FragmentTerminalListBinding = MaterialListBinding
