/*
 * Holds one page of material search results as a SearchResult of Material, read from a
 * MaterialSearchResult root element, with resultList defaulting to an empty list.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.dto.material.Material

@JacksonXmlRootElement(localName = "MaterialSearchResult")
@Keep
class MaterialSearchResult(
    @field:JacksonXmlProperty(localName = "searchID")
    override val searchId: String,

    @field:JacksonXmlProperty(localName = "responseStatus")
    override val isSuccess: Boolean,

    @field:JacksonXmlProperty(localName = "responseStatusString")
    override val responseStatus: SearchResponseStatus,

    override val totalMatches: Int,
    override val numOfMatches: Int,
    @field:JacksonXmlElementWrapper(localName = "MaterialList")
    @field:JacksonXmlProperty(localName = "Material")
    override val resultList:List<Material> = emptyList()
) : SearchResult<Material>
