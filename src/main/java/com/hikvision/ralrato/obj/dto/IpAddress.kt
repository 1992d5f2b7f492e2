/*
 * Describes an address as an IP version plus optional IPv4 and IPv6 strings; getAvailableIp uses
 * ipVersion to choose between them.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.IpVersion

/**
 * Null fields are left out when serializing, so an IPv4-only value writes no ipv6Address key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
data class IpAddress(
    val ipVersion: IpVersion? = null,

    @field:JsonProperty("ipAddress")
    @field:JacksonXmlProperty(localName = "ipAddress")
    val ipV4: String? = null,

    @field:JsonProperty("ipv6Address")
    @field:JacksonXmlProperty(localName = "ipv6Address")
    val ipV6: String? = null
)
