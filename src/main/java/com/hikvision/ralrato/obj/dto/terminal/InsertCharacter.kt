/*
 * Describes an inserted caption: its messages, its position on screen and its display effect.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Null properties are left out when writing, and unknown elements are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class InsertCharacter(
  @get:JacksonXmlElementWrapper(localName = "InsertMessageList", useWrapping = true)
  @get:JacksonXmlProperty(localName = "InsertMessage")
  var insertMessageList: List<InsertMessage>?,
  @get:JacksonXmlProperty(localName = "msgPos")
  var messagePosition: MessagePosition?,
  @get:JacksonXmlProperty(localName = "CharactersEffect")
  var charactersEffect: CharactersEffect?
) {
  /**
   * The annotations sit on getters, so each element name (such as msgPos) applies to both reading
   * and writing.
   */
  constructor() : this(null, null, null)
}
