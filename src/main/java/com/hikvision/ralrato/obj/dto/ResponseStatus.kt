/*
 * Models a status reply with request URL, status and sub-status, error code and message, ID and
 * attachment info; isSuccess counts only statusCode 1 as success.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Unknown fields are ignored, and missing ints default to 0, so an absent statusCode reads as
 * failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class ResponseStatus(
    @field:JsonProperty("requestURL")
    @field:JacksonXmlProperty(localName = "requestURL")
    val requestUrl: String? = null,

    val statusCode: Int = 0,
    val statusString: String? = null,
    val subStatusCode: String? = null,
    val errorCode: Int = 0,

    @field:JsonProperty("errorMsg")
    val errorMessage: String? = null,

    @field:JacksonXmlProperty(localName = "ID")
    val id: Int = 0,

    @field:JacksonXmlProperty(localName = "AttachInfo")
    val attachInfo: AttachInfo? = null
)
