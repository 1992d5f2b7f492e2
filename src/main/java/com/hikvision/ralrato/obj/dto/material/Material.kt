/*
 * Describes one material as a Jackson value for both JSON and XML. It holds the name, type,
 * approval and share state, uploader, upload time, organisation number and a replace-terminal
 * flag, plus optional static or dynamic detail objects. The flag and the nested details use fixed
 * element names, and materialEncrypt is the only field that can be changed after construction.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ShareProperty
import org.joda.time.DateTime

/**
 * Unknown incoming fields are skipped, and null fields are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonRootName("Material")
@JsonTypeName("Material")
@Keep
data class Material(
    val id: Int,
    val materialName: String?,
    val materialType: MaterialType?,
    val approveState: ApproveState?,
    val shareProperty: ShareProperty?,
    val uploadUser: String?,
    val uploadTime: DateTime?,
    val orgNo: Int,
    @JsonProperty("replaceTerminal")
    @JacksonXmlProperty(localName = "replaceTerminal")
    val isReplaceTerminal: Boolean,
    @JsonProperty("StaticMaterial")
    @JacksonXmlProperty(localName = "StaticMaterial")
    val staticMaterial: StaticMaterial?,
    @JsonProperty("DynamicMaterial")
    @JacksonXmlProperty(localName = "DynamicMaterial")
    val dynamicMaterial: DynamicMaterial?,
    var materialEncrypt: String? = null
) {
    /**
     * Lets Jackson build an empty instance: id and orgNo are 0, the flag is false and every
     * nullable field is null.
     */
    constructor() : this(0, null, null, null, null, null, null, 0, false, null, null)
}
