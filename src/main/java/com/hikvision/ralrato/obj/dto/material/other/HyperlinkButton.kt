/*
 * Carries only the background picture id of a hyperlink button, named backPicId in JSON and XML.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * There is no NON_NULL rule here, but the single field is an Int, so it is always written, as 0
 * when unset.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class HyperlinkButton(backgroundPicId: Int) {
    @JsonProperty("backPicId")
    @field:JacksonXmlProperty(localName = "backPicId")
    val backgroundPicId: Int = backgroundPicId

    constructor() : this(0)
}
