/*
 * Holds the list read from the JSON key "StaticMaterial", ignoring any unknown keys, and lets
 * callers read it without null checks.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.material

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Static material type list.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaticMaterialType(@field:JsonProperty("StaticMaterial")
                              val _staticMaterialList: List<MaterialType>? = null) {

    /**
     * Yields the parsed list, or an empty list when the key was absent or null; hidden from JSON
     * so it is not written out as a second property.
     */
    @get:JsonIgnore
    val staticMaterialList get() = _staticMaterialList ?: emptyList()
}
