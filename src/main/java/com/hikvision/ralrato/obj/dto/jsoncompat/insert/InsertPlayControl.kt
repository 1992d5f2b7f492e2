/*
 * Holds the request body that controls insert playback on listed terminals; controlType defaults
 * to "stop" and operateType to "byTerminal".
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.InsertType

/**
 * JsonPropertyOrder fixes the output key order regardless of the constructor order.
 */
@Keep
@JsonRootName("InsertPlayControl")
@JsonPropertyOrder("controlType", "insertType", "operateType", "terminalNoList")
class InsertPlayControl(
    var insertType: InsertType?,
    var terminalNoList: List<Int>?,
    var controlType: String? = "stop",
    var operateType: String? = "byTerminal"
)
