/*
 * Holds general data for dynamic material. ipAddress is read from the SrcAddress key in both JSON
 * and XML, next to a dataType string. Unknown keys are ignored, and null fields are dropped when
 * writing.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.IpAddress

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class GeneralData(
    @field:JsonProperty("SrcAddress")
    @field:JacksonXmlProperty(localName = "SrcAddress")
    val ipAddress: IpAddress?,
    val dataType: String?
)
