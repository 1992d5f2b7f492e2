/*
 * Describes a template search request serialized as XML under the TemplateSearchDescription root,
 * with template and screen types plus paging fields.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.obj.dto.template.TemplateType

@JacksonXmlRootElement(localName = "TemplateSearchDescription")
@Keep
class TemplateSearch(
    val templateType: TemplateType? = TemplateType.Page,
    val screenType: ScreenType?,
) {
    @JacksonXmlProperty(localName = "searchID")
    private var searchId: String = ""
    @JacksonXmlProperty(localName = "searchResultsPosition")
    private var searchPosition: Int = 0
    @JacksonXmlProperty(localName = "maxResults")
    private var maxResult: Int = 0

    /**
     * Fills the three private paging fields on this same instance and returns it for chaining;
     * until it is called, they serialize as an empty searchID and 0 for position and maxResults.
     */
    fun asRequest(searchId: String, searchPosition: Int, maxResult: Int) = apply {
        this.searchId = searchId
        this.searchPosition = searchPosition
        this.maxResult = maxResult
    }
}
