/*
 * Carries the webUrl capability of dynamic material as a nullable IntRange from the dto package.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.IntRange

@Keep
class DynamicMaterialCapabilities(
    val webUrl: IntRange?
)
