/*
 * Holds the messages and message position for a text insert, serialized under the keys
 * InsertMessageList and msgPos.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.terminal.InsertMessage
import com.hikvision.ralrato.obj.dto.terminal.MessagePosition

@Keep
data class CharacterInfo(
    @field:JsonProperty("InsertMessageList")
    var insertMessageList: List<InsertMessage>?,
    @field:JsonProperty("msgPos")
    var msgPos: MessagePosition?
)
