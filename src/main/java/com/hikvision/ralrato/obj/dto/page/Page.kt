/*
 * Holds one page read from XML by Jackson: its basic info plus its windows. Each field has two
 * setters, one for the plain element names and one for the Template-prefixed names. Both setters
 * write the same property, so either XML form fills the same object.
 */
package com.hikvision.ralrato.obj.dto.page

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.window.Window

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Page(
    var id: Int,
    @set:JacksonXmlProperty(localName = "PageBasicInfo")
    var pageInfo: PageInfo?,
    @set:JacksonXmlElementWrapper(localName = "WindowsList", useWrapping = true)
    @set:JacksonXmlProperty(localName = "Windows")
    var windowList: List<Window>?,
) {
    constructor() : this(0, null, null)

    /**
     * If both PageBasicInfo and TemplatePageBasicInfo appear, the one read last wins.
     */
    @JacksonXmlProperty(localName = "TemplatePageBasicInfo")
    fun setPageInfo2(pageInfo: PageInfo?) {
        this.pageInfo = pageInfo
    }

    @JacksonXmlElementWrapper(localName = "TemplateWindowsList", useWrapping = true)
    @JacksonXmlProperty(localName = "TemplateWindows")
    fun setWindowList2(windowList: List<Window>?) {
        this.windowList = windowList
    }
}
