/*
 * Holds a batch progress condition: the progress type, the terminal numbers and the plan id, with
 * targetType defaulting to byTerminal.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.ProgressType

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class BatchProgressCond(
    val targetType:String = "byTerminal",
    val progressType: ProgressType,
    val terminalNoList:List<Int>,
    val planId: Int
)
