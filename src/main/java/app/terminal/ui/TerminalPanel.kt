package app.terminal.ui

/**
 * What the terminal list shows over its rows. A new TerminalPanel() is the plain list, with no
 * panel open.
 */
class TerminalPanel
