/*
 * Online-state values that Jackson writes as their lowercase strings, with ALL as a third choice.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class OnlineState(@get:JsonValue val value: String) {

    ONLINE("online"),
    OFFLINE("offline"),
    ALL("all");

    companion object {

        /**
         * Returns null when nothing matches.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): OnlineState? = values().find { it.value == value }

    }

}
