/*
 * Describes dynamic material for both JSON and XML. dynamicType is read from dynamicMaterialType,
 * and realStream and generalData come from the capitalized RealStream and GeneralData keys.
 * Unknown keys are skipped on reading, and null fields are left out on writing. A web-only item
 * with just a type and webUrl therefore serializes those two fields alone.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.dto.material.dynamic.RealStream

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class DynamicMaterial(
    @field:JsonProperty("dynamicMaterialType")
    @field:JacksonXmlProperty(localName = "dynamicMaterialType")
    val dynamicType: DynamicType?,
    val webUrl: String? = null,
    val rrsUrl: String? = null,
    val picUrl: String? = null,
    @field:JsonProperty("RealStream")
    @field:JacksonXmlProperty(localName = "RealStream")
    val realStream: RealStream? = null,
    @field:JsonProperty("GeneralData")
    @field:JacksonXmlProperty(localName = "GeneralData")
    val generalData: GeneralData? = null
)
