/*
 * Holds a list of TerminalProgress entries read from the TerminalProgressList property, with
 * unknown fields ignored when reading.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("BatchProgressStatus")
data class BatchProgressStatus(
    @field:JsonProperty(value = "TerminalProgressList")
    val progressList:List<TerminalProgress>
)
