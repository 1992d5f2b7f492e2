/*
 * Pairs a selection type, by default byTerminal, with a list of terminal numbers.
 */
package com.hikvision.ralrato.obj.dto.terminal

class TerminalPlayInfo(val type: String = "byTerminal", val terminalNoList: List<Int>) {

}
