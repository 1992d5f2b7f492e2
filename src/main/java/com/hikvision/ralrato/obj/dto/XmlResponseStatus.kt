/*
 * Maps an XML ResponseStatus element to an immutable value, skipping unknown elements; absent
 * codes default to 0 and absent strings to null.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

@JacksonXmlRootElement(localName = "ResponseStatus")
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class XmlResponseStatus(

        @field:JsonProperty("requestURL")
        @field:JacksonXmlProperty(localName = "requestURL")
        val requestUrl: String? = null,

        val statusCode: Int = 0,

        val errorCode: Int = 0,

        val statusString: String? = null,

        val subStatusCode: String? = null

)
