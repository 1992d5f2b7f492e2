/*
 * Request to start or stop playback on the listed terminal numbers, with PlayControl as its root
 * name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("PlayControl")
@Keep
class PlayControl(
    var terminalNoList: List<Int>? = null,
    var controlType: ControlType? = null,
    var operateType: String? = "byTerminal",
) {
    enum class ControlType {
        /**
         * The constants are written as lowercase start and stop.
         */
        @JsonProperty("start")
        START,
        @JsonProperty("stop")
        STOP
    }
}
