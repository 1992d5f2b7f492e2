/*
 * Groups AdminAccessProtocol entries under one XML root element for Jackson to read or write.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

/**
 * With wrapping off, each entry is a repeated AdminAccessProtocol element directly under the root,
 * with no enclosing list element around them.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "AdminAccessProtocolList ")
data class AdminAccessProtocolList(
    @field:JacksonXmlElementWrapper(useWrapping = false)
    @field:JacksonXmlProperty(localName = "AdminAccessProtocol")
    var list: List<AdminAccessProtocol>? = null
)
