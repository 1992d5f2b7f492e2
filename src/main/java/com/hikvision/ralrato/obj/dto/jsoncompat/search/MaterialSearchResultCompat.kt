/*
 * Receives a MaterialSearchResult response from JSON and converts it into the MaterialSearchResult
 * model. The boolean isSuccess is read from responseStatus, while the status value comes from
 * responseStatusString. Materials arrive under MaterialList, with each item wrapped by its type
 * name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.search.MaterialSearchResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus

@Keep
@JsonTypeName("MaterialSearchResult")
class MaterialSearchResultCompat(
        @field:JsonProperty("searchID")
        var searchId: String?,

        @field:JsonProperty("responseStatus")
        var isSuccess: Boolean,

        @field:JsonProperty("responseStatusString")
        var responseStatus: SearchResponseStatus?,

        var totalMatches: Int,

        var numOfMatches: Int,

        @field:JsonProperty("MaterialList")
        @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
        var resultList: List<Material> = emptyList()
) {

    /**
     * A missing searchID becomes an empty string, but responseStatus is asserted non-null, so a
     * response without responseStatusString throws NullPointerException here.
     */
    fun toMaterialSearchResult() = MaterialSearchResult(searchId.orEmpty(), isSuccess, responseStatus!!, totalMatches, numOfMatches, resultList)
}
