/*
 * Jackson detail of a static material: its type, one optional field per format family (all
 * defaulting to null), a file size and a duration. The type travels as "staticMaterialType" in
 * JSON and XML, and fileSize is written through LongToStringSerializer instead of Jackson's
 * default Long handling.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.deserializer.LongToStringSerializer

/**
 * Unknown incoming fields are ignored, and null format fields are omitted on output, so only the
 * formats actually set are written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
data class StaticMaterial(
    @JsonProperty("staticMaterialType")
    @JacksonXmlProperty(localName = "staticMaterialType")
    val staticType: StaticType?,
    val picFormat: PicFormat? = null,
    val flashFormat: FlashFormat? = null,
    val audioFormat: AudioFormat? = null,
    val videoFormat: VideoFormat? = null,
    val documentFormat: DocumentFormat? = null,
    val pptFormat: PptFormat? = null,
    val docFormat: DocFormat? = null,
    val excelFormat: ExcelFormat? = null,
    val pdfFormat: PdfFormat? = null,
    val webFormat: WebFormat? = null,
    val appFormat: AppFormat? = null,
    @JsonSerialize(using = LongToStringSerializer::class)
    val fileSize: Long,
    val duration: Int = 0
) {
    /**
     * No-arg form for Jackson: every nullable field is null, and fileSize and duration are 0.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, 0, 0)
}
