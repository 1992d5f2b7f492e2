/*
 * Holds the allowed ranges for font size and scroll speed of an insert effect.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.IntRange

@Keep
class EffectCapability(
    var fontSize: IntRange?,
    var scrollSpeed: IntRange?
)
