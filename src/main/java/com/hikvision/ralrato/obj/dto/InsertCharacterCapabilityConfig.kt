/*
 * Outermost holder: InsertCharacter leads to InsertCharacter, which leads to CharactersEffect.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * An absent InsertCharacter element leaves the field null.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class InsertCharacterCapabilityConfig(
    @field:JacksonXmlProperty(localName = "InsertCharacter")
    var insertCharacter: InsertCharacter? = null
)
