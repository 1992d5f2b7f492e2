/*
 * Upload progress record for one material: its id, a percent value and two status strings, with
 * unknown incoming fields ignored.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("materialInfo")
@Keep
data class MaterialInfo(
    val id: Int,
    val percent: Int,
    val uploadStatus: String?,
    val statusString: String?
) {
    /**
     * No-arg form for Jackson, with zeros and nulls.
     */
    constructor() : this(0, 0, null, null)
}
