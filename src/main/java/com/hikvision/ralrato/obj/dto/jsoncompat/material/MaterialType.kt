package com.hikvision.ralrato.obj.dto.jsoncompat.material

import androidx.annotation.Keep

/**
 * Static material type.
 */
@Keep
data class MaterialType(val materialNo: Int,
                        val materialType: String?)
