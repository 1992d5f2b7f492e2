/*
 * Builds a material search request, written as a MaterialMoreSearchDescription root element with
 * null fields such as uploader left out. The constructor sets the filters, and asRequest then sets
 * the paging fields on the same instance. Until asRequest is called, the paging fields keep their
 * defaults.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType

@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
@JacksonXmlRootElement(localName = "MaterialMoreSearchDescription")
class MaterialSearch(
    @JacksonXmlProperty(localName = "materialType")
    val materialType: MaterialType,

    @get:JacksonXmlProperty(localName = "staticMaterialType")
    @get:JacksonXmlElementWrapper(localName = "StaticMaterialTypeList")
    val staticTypeList: List<StaticType>,

    @get:JacksonXmlProperty(localName = "dynamicMaterialType")
    @get:JacksonXmlElementWrapper(localName = "DynamicMaterialTypeList")
    val dynamicTypeList:List<DynamicType>,

    @JacksonXmlProperty(localName = "shareProperty")
    val shareProperty:ShareProperty,

    @get:JacksonXmlProperty(localName = "approveState")
    @get:JacksonXmlElementWrapper(localName = "ApproveStateList")
    val approveStateList:List<ApproveState> = emptyList(),

    val uploader: String? = null
){

    /**
     * These three paging fields can only be changed through asRequest, because their setters are
     * private.
     */
    @get:JacksonXmlProperty(localName = "searchID")
    var searchId = ""
        private set

    @get:JacksonXmlProperty(localName = "maxResults")
    var maxResult = 0
        private set

    @get:JacksonXmlProperty(localName = "searchResultsPosition")
    var searchPosition = 0
        private set

    /**
     * Changes and returns this same instance rather than a copy, so reusing it for another page
     * overwrites the earlier paging values. For example, asRequest(id, 20, 20) writes
     * searchResultsPosition 20 and maxResults 20.
     */
    fun asRequest(searchId:String, searchPosition:Int, maxResult:Int):MaterialSearch{
        this.searchId = searchId
        this.searchPosition = searchPosition
        this.maxResult = maxResult
        return this
    }
}
