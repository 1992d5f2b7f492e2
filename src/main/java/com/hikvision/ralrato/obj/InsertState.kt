/*
 * Insert progress states that Jackson writes as their value strings.
 */
package com.hikvision.ralrato.obj

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

@Keep
@JsonTypeName("insertState")
enum class InsertState(@get:JsonValue val value: String) {

    NULL("null"),
    SENDING("sending"),
    INSERTING("inserting"),
    INSERTSTART("insertStart"),
    INSERTFAIL("insertFail"),
    FAILED("failed");

    companion object {
        /**
         * Only the exact string "null" gives NULL; a null input or unknown text gives null.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): InsertState? = values().find { it.value == value }

    }

}
