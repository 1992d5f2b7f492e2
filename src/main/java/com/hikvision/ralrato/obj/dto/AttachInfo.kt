/*
 * Holds the Status entries grouped under StatusList.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * In XML the entries are Status children inside a StatusList wrapper element; in JSON the same
 * list sits under the StatusList key.
 */
@Keep
data class AttachInfo(
    @field:JacksonXmlElementWrapper(localName = "StatusList", useWrapping = true)
    @field:JsonProperty("StatusList")
    @field:JacksonXmlProperty(localName = "Status")
    var statusList: List<Status>? = null
)
