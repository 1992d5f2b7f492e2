/*
 * Nests a list of dynamic material types under a DynamicMaterialTypeList key, with Jackson
 * wrapping each element in an object keyed by its type name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.DynamicType

@Keep
data class DynamicMaterialTypeVec(

        @field:JsonProperty("DynamicMaterialTypeList")
        @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
        var dynamicTypeList: List<DynamicType>?
)
