/*
 * Sleep request for the listed terminals, carrying an enabled flag, an integer startTime and the
 * byTerminal operate type.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("Sleep")
@Keep
class Sleep(
    var enabled: Boolean = false,
    var terminalNoList: List<Int>? = null,
    var startTime: Int = 0,
    var operateType: String? = "byTerminal",
)
