/*
 * Capability description under the "Material" type name. It holds a limit object for the material
 * name and the dynamic material capabilities, which are read from the "DynamicMaterial" element.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.IntMax

@JsonTypeName("Material")
@Keep
data class MaterialCapabilities(
    val materialName: IntMax?,
    @JsonProperty("DynamicMaterial")
    @JacksonXmlProperty(localName = "DynamicMaterial")
    val dynamicMater: DynamicMaterialCapabilities?
){

    /**
     * No-arg form for Jackson; both fields start as null.
     */
    constructor() : this(null, null)
}
