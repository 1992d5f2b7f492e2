/*
 * Holds one access protocol entry (id, enabled flag, protocol and port number) that Jackson reads
 * and writes as XML or JSON.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Every property has a default, so absent elements leave 0, false or null, and unknown elements
 * are skipped; the enabled flag keeps the wire name enabled in both formats.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("AdminAccessProtocol")
data class AdminAccessProtocol(
    var id: Int = 0,
    @field:JsonProperty("enabled")
    @field:JacksonXmlProperty(localName = "enabled")
    var isEnabled: Boolean = false,
    var protocol: Protocol? = null,
    var portNo: Int = 0
)
