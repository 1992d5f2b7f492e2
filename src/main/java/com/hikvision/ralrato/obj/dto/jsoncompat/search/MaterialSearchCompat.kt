/*
 * Adapts a MaterialSearch into the JSON shape of a MaterialMoreSearchDescription request. The
 * companion from copies each field across and nests the dynamic type list inside a
 * DynamicMaterialTypeVec, so it appears as DynamicMaterialTypeVec.DynamicMaterialTypeList. The
 * static type and approve state lists stay flat, with each element wrapped by its type name. Null
 * fields are left out of the output.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.search.MaterialSearch

/**
 * The root name only appears when the ObjectMapper has root wrapping enabled. The paging fields
 * are written as searchID, maxResults and searchResultsPosition, not under their Kotlin names.
 */
@Keep
@JsonRootName("MaterialMoreSearchDescription")
@JsonInclude(JsonInclude.Include.NON_NULL)
class MaterialSearchCompat(
        var materialType: MaterialType?,

        @field:JsonProperty("StaticMaterialTypeList")
        @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
        var staticTypeList: List<StaticType>?,

        @field:JsonProperty("DynamicMaterialTypeVec")
        var dynamicMaterialTypeVec: DynamicMaterialTypeVec?,

        var shareProperty: ShareProperty?,

        @field:JsonProperty("ApproveStateList")
        @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
        var approveStateList: List<ApproveState>? = emptyList(),

        var uploader: String? = null,

        @field:JsonProperty("searchID")
        var searchId: String?,

        @field:JsonProperty("maxResults")
        var maxResult: Int,

        @field:JsonProperty("searchResultsPosition")
        var searchPosition: Int
) {

    companion object {
        /**
         * Always builds a new DynamicMaterialTypeVec, even when search.dynamicTypeList is null, so
         * NON_NULL never drops the DynamicMaterialTypeVec key. A null list inside it then follows
         * DynamicMaterialTypeVec's own inclusion rules, since that class declares none.
         */
        fun from(search: MaterialSearch): MaterialSearchCompat {
            return MaterialSearchCompat(
                    materialType = search.materialType,
                    staticTypeList = search.staticTypeList,
                    dynamicMaterialTypeVec = DynamicMaterialTypeVec(search.dynamicTypeList),
                    shareProperty = search.shareProperty,
                    approveStateList = search.approveStateList,
                    uploader = search.uploader,
                    searchId = search.searchId,
                    maxResult = search.maxResult,
                    searchPosition = search.searchPosition
            )
        }
    }
}
