/*
 * JSON-facing copy of TerminalPlayInfo, rooted at TerminalPlayInfo, holding the operate type and
 * terminal numbers.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo

@JsonRootName("TerminalPlayInfo")
data class TerminalPlayInfoCompat(
    val operateType: String? = "byTerminal",
    val terminalNoList: List<Int>?,
) {
    companion object {
        /**
         * Passes the source's type explicitly, so a null type stays null instead of taking the
         * byTerminal default.
         */
        fun from(terminalInfo: TerminalPlayInfo): TerminalPlayInfoCompat {
            return TerminalPlayInfoCompat(
                operateType = terminalInfo.type,
                terminalNoList = terminalInfo.terminalNoList
            )
        }
    }
}
