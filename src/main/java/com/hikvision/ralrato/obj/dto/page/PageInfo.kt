/*
 * Carries a page's display settings: its name, background colour or picture, play-duration mode
 * and counts, and switch effect. Unknown elements are ignored on read, and null fields are left
 * out on write.
 */
package com.hikvision.ralrato.obj.dto.page

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.RgbColor

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PageInfo(
    var pageName: String?,
    @field:JsonProperty("BackgroundColor")
    @field:JacksonXmlProperty(localName = "BackgroundColor")
    var backgroundColor: RgbColor?,
    var playDurationMode: PlayDurationMode?,
    var playDuration: Int,
    var playCount: Int,
    var switchDuration: Int,
    var switchEffect: PageSwitchEffect?,
    @field:JsonProperty("backgroundPic")
    @field:JacksonXmlProperty(localName = "backgroundPic")
    var backgroundPicture: Int,
    var backgroundPicPath: String?,
) {
    /**
     * Jackson needs this no-arg constructor. Missing numeric values stay 0 and missing objects
     * stay null.
     */
    constructor() : this(null, null, null, 0, 0, 0, null, 0, null)
}
