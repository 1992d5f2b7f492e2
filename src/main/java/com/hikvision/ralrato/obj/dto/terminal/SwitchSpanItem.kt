/*
 * One entry with an id, an on or off switch type from the switchType element, and its time string.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class SwitchSpanItem(
    val id: Int,
    @field:JacksonXmlProperty(localName = "switchType")
    val switchType: SwitchType?,
    val time: String?
)
