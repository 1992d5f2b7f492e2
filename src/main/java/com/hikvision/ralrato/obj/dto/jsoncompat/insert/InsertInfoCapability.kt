/*
 * Holds the capability entry for one insert item, with the limits for its effect.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

@Keep
class InsertInfoCapability(
    var effect: EffectCapability?
)
