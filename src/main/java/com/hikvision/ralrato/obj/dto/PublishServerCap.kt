/*
 * Holds a server's capability values: maximum delete counts for schedule plans, terminals and
 * programs, and whether a universal ISUP key is supported.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Absent counts default to 0, and the flag defaults to false.
 */
@JsonTypeName("PublishServerCap")
@Keep
data class PublishServerCap(
    val maxDelSchedulePlanNum: Int = 0,
    val maxDelTerminalNum: Int = 0,
    val maxDelProgramNum: Int = 0,

    @field:JsonProperty("isSupportUniversalISUPkey")
    @field:JacksonXmlProperty(localName = "isSupportUniversalISUPkey")
    val isIsupKeySupported: Boolean = false
)
