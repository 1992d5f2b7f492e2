/*
 * Builds a terminal reboot request rooted at TerminalReboot. Its OperateParam holds the operate
 * type and the target terminals, each wrapped as a TerminalNo.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.TerminalNo

@JsonRootName("TerminalReboot")
@Keep
class Reboot(
    @field:JsonProperty("OperateParam")
    var operateParam: OperateParam? = null,
) {
    companion object {
        /**
         * Lets callers write Reboot(listOf(1, 2)). Each int becomes a TerminalNo, and operateType
         * keeps its byTerminal default.
         */
        operator fun invoke(terminalNoList: List<Int>) = Reboot(
            OperateParam(
                terminalNoList = terminalNoList.map { TerminalNo(it) }
            )
        )
    }

    @Keep
    class OperateParam(
        var operateType: String? = "byTerminal",
        @field:JsonProperty("TerminalNoList")
        var terminalNoList: List<TerminalNo>? = null,
    )
}
