/*
 * Nests the text-effect settings inside an InsertCharacter block.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * The CharactersEffect child fills charactersEffect; when it is absent the field stays null.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class InsertCharacter(
    @field:JacksonXmlProperty(localName = "CharactersEffect")
    var charactersEffect: CharactersEffectCapability? = null
)
